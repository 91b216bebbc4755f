/*
 * Date strings for records, and IDs built from the clock.
 */
package com.ixbenex.xiaselltool.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static long sLastID;

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static String getDateNow() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 毫秒时间，同一毫秒内顺延，不重复
     */
    public static synchronized String createID() {
        // With a last ID of 1000 and a clock still at 1000, this gives 1001. The counter is
        // static, so it starts again when the process restarts.
        sLastID = Math.max(System.currentTimeMillis(), sLastID + 1);
        return String.valueOf(sLastID);
    }
}
