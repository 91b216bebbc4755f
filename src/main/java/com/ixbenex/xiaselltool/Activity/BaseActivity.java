/*
 * Base for the app's screens. Each one adds itself to MyApp's activity list on create and removes
 * itself on destroy, which is what lets MyApp.exit close every open screen.
 */
package com.ixbenex.xiaselltool.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ixbenex.xiaselltool.AD.MyApp;

public class BaseActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().mActivityList.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().mActivityList.remove(this);
    }
}
