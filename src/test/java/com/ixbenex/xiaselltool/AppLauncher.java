/*
 * Robolectric test that builds MainActivity through its full start, prints the text of every
 * visible TextView in its view tree, and then reports whether the activity finished itself during
 * start.
 */
package com.ixbenex.xiaselltool;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbenex.xiaselltool.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start: MyApp, then MainActivity, as Android starts them; prints the main screen.
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(activity.getWindow().getDecorView());
        // A finishing activity means the start-up check did not pass, as the printed message says.
        System.out.println(activity.isFinishing() ? "授权验证未通过：app已退出" : "app运行中");
    }

    /**
     * Depth-first walk in which a view's own text is printed before its children's.
     */
    private void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
