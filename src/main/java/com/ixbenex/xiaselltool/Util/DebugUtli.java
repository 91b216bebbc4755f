/*
 * Reports whether the app runs as a debuggable build by testing FLAG_DEBUGGABLE in its
 * ApplicationInfo flags.
 */
package com.ixbenex.xiaselltool.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtli {
    public static boolean isDebugVersion(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
