/*
 * Reads and writes two values in the "DataUtil" preferences: the fisrtData flag and the list sort
 * choice.
 */
package com.ixbenex.xiaselltool.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class DataUtil {
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    public static boolean getFisrtData(Context context) {
        // Returns true until it has been set otherwise.
        return getSp(context).getBoolean("fisrtData", true);
    }

    public static void setFisrtData(Context context, boolean fisrtData) {
        getSp(context).edit().putBoolean("fisrtData", fisrtData).apply();
    }

    public static int getSortNum(Context context) {
        // A value from 0 to 3 as read by ScanFragment, or 0 when unset.
        return getSp(context).getInt("sortNum", 0);
    }

    public static void setSortNum(Context context, int sortNum) {
        getSp(context).edit().putInt("sortNum", sortNum).apply();
    }
}
