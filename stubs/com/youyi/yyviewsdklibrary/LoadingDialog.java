// Stand-in for the maker's view SDK.
package com.youyi.yyviewsdklibrary;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {
    private static ProgressDialog sDialog;

    public enum DialogType {CENTER}

    /**
     * The type argument is ignored in this stub.
     */
    public static void show(Context context, DialogType type, boolean cancelable, String msg) {
        sDialog = ProgressDialog.show(context, null, msg, true, cancelable);
    }

    public static void hidden() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
