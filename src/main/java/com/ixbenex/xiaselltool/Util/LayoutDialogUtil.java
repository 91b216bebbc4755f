/*
 * Shows a confirm dialog that reports true for the confirm button and false for the optional
 * cancel button.
 */
package com.ixbenex.xiaselltool.Util;

import android.app.AlertDialog;
import android.content.Context;

public class LayoutDialogUtil {
    public static void showSureDialog(Context context, String title, String msg, boolean cancelable, boolean showCancel, String cancelText, String sureText, OnResultClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(cancelable)
                .setPositiveButton(sureText, (dialog, which) -> listener.result(true));
        // Without the cancel button, or when a cancelable dialog is dismissed with back, the
        // listener is not called at all.
        if (showCancel) {
            builder.setNegativeButton(cancelText, (dialog, which) -> listener.result(false));
        }
        builder.show();
    }

    public interface OnResultClickListener {
        void result(boolean isClick);
    }
}
