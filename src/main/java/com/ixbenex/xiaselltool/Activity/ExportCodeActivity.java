/*
 * Lists the products of the range named in the intent, or all products when no range is given.
 * After a folder is picked, it writes one QR code JPEG per product. Each image encodes the
 * product's objCode and is named after objName, for example 商品2.jpg. A toast then reports how many
 * products were exported.
 */
package com.ixbenex.xiaselltool.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixbenex.xiaselltool.Bean.SQL.ObjBean;
import com.ixbenex.xiaselltool.Bean.SQL.ObjBeanSqlUtil;
import com.ixbenex.xiaselltool.R;
import com.ixbenex.xiaselltool.Util.ImgUtil;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.util.List;

public class ExportCodeActivity extends BaseActivity {
    private List<ObjBean> mObjBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.idtt)).setText("导出二维码");
        // The list is loaded once, so products added later are exported only after the screen is
        // reopened.
        mObjBeanList = ObjBeanSqlUtil.getInstance().searchByRange(getIntent().getStringExtra("rangeName"));
        ((ListView) findViewById(R.id.id_list_view)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mObjBeanList));
        TextView btSure = findViewById(R.id.bt_sure);
        btSure.setText("导出");
        // Export runs only when the folder picker reports success.
        btSure.setOnClickListener(v -> YYPickSDK.getInstance(this).choseFolder((isSuc, msg, folderPath) -> {
            if (isSuc) {
                export(folderPath);
            }
        }));
    }

    private void export(String folderPath) {
        try {
            for (ObjBean bean : mObjBeanList) {
                ImgUtil.saveBitmpToFile(createCode(bean.getObjCode()), new File(folderPath, bean.getObjName() + ".jpg"));
            }
            // Reports the list size, for example 已导出2个二维码 for two products.
            ToastUtil.success("已导出" + mObjBeanList.size() + "个二维码");
        } catch (WriterException e) {
            // An encoding error stops the loop, and images written before it remain.
            ToastUtil.err("导出失败");
        }
    }

    private Bitmap createCode(String code) throws WriterException {
        // Asks ZXing for a 300-by-300 matrix; the bitmap below takes the matrix's own width and
        // height.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.RGB_565);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // Set bits become opaque black and clear bits become opaque white.
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        return bitmap;
    }
}
