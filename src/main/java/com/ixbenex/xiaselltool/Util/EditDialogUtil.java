/*
 * Shows a dialog with one text field that the caller sets up, and passes the raw text to the
 * callback when confirm is pressed; cancel closes it without a call.
 */
package com.ixbenex.xiaselltool.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

public class EditDialogUtil {
    private static final EditDialogUtil sInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return sInstance;
    }

    public void edit(Context context, int inputType, String title, String msg, String hint, String text, EditMethod method) {
        EditText editText = new EditText(context);
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setText(text);
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setView(editText).setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> method.edit(editText.getText().toString())).show();
    }

    public interface EditMethod {
        void edit(String str);
    }
}
