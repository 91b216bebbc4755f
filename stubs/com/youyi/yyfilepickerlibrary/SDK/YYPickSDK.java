// Stand-in for the maker's file picker: a folder typed, a file picked from a list.
package com.youyi.yyfilepickerlibrary.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.widget.EditText;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class YYPickSDK {
    private final Context mContext;

    private YYPickSDK(Context context) {
        mContext = context;
    }

    public static YYPickSDK getInstance(Context context) {
        return new YYPickSDK(context);
    }

    public void choseFolder(OnFolderListener listener) {
        EditText editText = new EditText(mContext);
        editText.setText(Environment.getExternalStorageDirectory().getPath());
        new AlertDialog.Builder(mContext).setTitle("选择文件夹").setView(editText).setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> listener.result(true, "", editText.getText().toString())).show();
    }

    /**
     * This stub ignores maxCount and the flag, lists only direct entries, folders included, and
     * returns one path per pick.
     */
    public void choseFile(String folder, int maxCount, boolean flag, OnPickListener listener) {
        String[] names = new File(folder).list();
        if (names == null || names.length == 0) {
            listener.result(false, "没有可选择的文件", null);
            return;
        }
        new AlertDialog.Builder(mContext).setTitle("选择文件").setItems(names, (dialog, which) -> listener.result(true, "", Collections.singletonList(folder + "/" + names[which]))).show();
    }

    public interface OnFolderListener {
        void result(boolean isSuc, String msg, String folderPath);
    }

    public interface OnPickListener {
        void result(boolean isSuc, String msg, List<String> files);
    }
}
