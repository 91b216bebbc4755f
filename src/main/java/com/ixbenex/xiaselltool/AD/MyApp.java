/*
 * Application singleton that, before any activity runs, starts the view library, opens the SQLite
 * helper and records the external files directory. It also keeps a list of open activities so that
 * exit can finish every one of them.
 */
package com.ixbenex.xiaselltool.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ixbenex.xiaselltool.Bean.SQL.BaseSqlUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
    private static MyApp sInstance;
    /**
     * Filled and emptied by the onCreate and onDestroy of BaseActivity.
     */
    public final List<Activity> mActivityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        YYSDK.getInstance().init(this);
        BaseSqlUtil.init(this);
        ADSDK.appFile = getExternalFilesDir(null).getPath();
    }

    public static Context getContext() {
        return sInstance;
    }

    public static MyApp getInstance() {
        return sInstance;
    }

    public void exit() {
        // Iterates over a copy, so the list can change while activities are being finished without
        // breaking the loop.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }
}
