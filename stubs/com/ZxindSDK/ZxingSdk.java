// Stand-in for the maker's camera scanner (no camera here): the code is typed in a dialog.
package com.ZxindSDK;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.ailiwean.core.zxing.core.BarcodeFormat;

public class ZxingSdk {
    private final Context mContext;

    private ZxingSdk(Context context) {
        mContext = context;
    }

    public static ZxingSdk getInstance(Context context) {
        return new ZxingSdk(context);
    }

    /**
     * In this stub the flag is ignored and every typed code is reported as QR_CODE.
     */
    public void startScan01(boolean flag, OnZxingResultListener01 listener) {
        EditText editText = new EditText(mContext);
        new AlertDialog.Builder(mContext).setTitle("扫码").setView(editText).setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> listener.result(editText.getText().toString(), BarcodeFormat.QR_CODE)).show();
    }

    public interface OnZxingResultListener01 {
        void result(String result, BarcodeFormat format);
    }
}
