/*
 * Gates an action behind a confirm dialog that is skipped for 24 hours after it was last accepted.
 * The time of the last acceptance is kept under "adTime" in the "ADSDK" preferences, and within a
 * day of it the listener is told success at once without asking.
 */
package com.ixbenex.xiaselltool.AD;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixbenex.xiaselltool.Util.LayoutDialogUtil;

/**
 * 广告SDK的封装。广告网络在此没有，"观看广告"是替身：点了就算看过。HOST指向assets里的两页
 */
public class ADSDK {
    private static final ADSDK sInstance = new ADSDK();
    /**
     * Flipped by the switch in BaseSetActivity and reset by the tests; nothing in this class reads
     * it.
     */
    public static boolean mIsGDT = false;
    public static final String HOST = "file:///android_asset";
    /**
     * Set by MyApp.onCreate to the external files directory path; ImgUtil writes images under it.
     */
    public static String appFile;

    public static ADSDK getInstance() {
        return sInstance;
    }

    public void showADWith24HourCheck(Activity activity, String title, String msg, OnADActionListener listener) {
        SharedPreferences sp = activity.getSharedPreferences("ADSDK", Context.MODE_PRIVATE);
        // 24*60*60*1000 is 86,400,000 ms. A missing key reads as 0, so the first call shows the
        // dialog.
        if (System.currentTimeMillis() - sp.getLong("adTime", 0) < 24 * 60 * 60 * 1000L) {
            listener.onActionExecute(true);
            return;
        }
        LayoutDialogUtil.showSureDialog(activity, title, msg, true, true, "取消", "观看广告", isClick -> {
            if (isClick) {
                // Only the confirm button starts the 24-hour window. Cancelling leaves the stored
                // time unchanged, so the next call asks again.
                sp.edit().putLong("adTime", System.currentTimeMillis()).apply();
            }
            listener.onActionExecute(isClick);
        });
    }

    public interface OnADActionListener {
        void onActionExecute(boolean isSuccess);
    }
}
