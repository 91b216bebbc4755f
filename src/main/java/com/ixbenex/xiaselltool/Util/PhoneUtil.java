/*
 * Returns device and app facts: brand, model and Android release from Build, the Settings
 * ANDROID_ID, and the app's versionName.
 */
package com.ixbenex.xiaselltool.Util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.ixbenex.xiaselltool.AD.MyApp;

public class PhoneUtil {
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The value returned is Settings.Secure.ANDROID_ID.
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getVersion() {
        try {
            // Uses MyApp's static context, so it works only after MyApp.onCreate has run.
            Context context = MyApp.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string if the package cannot be found.
            return "";
        }
    }

    public static String getAPPVersion() {
        return getVersion();
    }
}
