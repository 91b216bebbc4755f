/*
 * Form for creating or editing one product. With no objCode extra it builds a new product in the
 * range passed in the intent; otherwise it loads the stored product by its code. Saving checks the
 * name and stock, writes the row, posts ChangDataBean so the lists reload, and closes the screen.
 */
package com.ixbenex.xiaselltool.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixbenex.xiaselltool.Bean.ChangDataBean;
import com.ixbenex.xiaselltool.Bean.SQL.ObjBean;
import com.ixbenex.xiaselltool.Bean.SQL.ObjBeanSqlUtil;
import com.ixbenex.xiaselltool.R;
import com.ixbenex.xiaselltool.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建（objCode为""）或编辑商品
 */
public class EditObjActivity extends BaseActivity {
    private ObjBean mObjBean;
    private EditText mIdName;
    private EditText mIdNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_obj);
        String objCode = getIntent().getStringExtra("objCode");
        if (TextUtils.isEmpty(objCode)) {
            // A new product gets its objCode from TimeUtils.createID. Its detail and image start
            // empty, both dates are today, and its stock starts at 0.
            mObjBean = new ObjBean(null, TimeUtils.createID(), "", "", "", TimeUtils.getDateNow(), TimeUtils.getDateNow(), 0, TimeUtils.getCurrentTime(), getIntent().getStringExtra("rangeName"));
        } else {
            // searchByID returns null for an unknown code, so callers must pass a code that is
            // stored.
            mObjBean = ObjBeanSqlUtil.getInstance().searchByID(objCode);
        }
        mIdName = findViewById(R.id.id_name);
        mIdNum = findViewById(R.id.id_num);
        mIdName.setText(mObjBean.getObjName());
        mIdNum.setText(String.valueOf(mObjBean.getTotalNum()));
        findViewById(R.id.bt_sure).setOnClickListener(v -> save());
    }

    private void save() {
        String name = mIdName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.err("请输入名称");
            return;
        }
        try {
            // Stock must parse as an int. "12" saves 12, while "abc" or an empty field shows an
            // error toast and leaves the form open.
            mObjBean.setTotalNum(Integer.parseInt(mIdNum.getText().toString().trim()));
        } catch (NumberFormatException e) {
            ToastUtil.err("请输入正确的库存");
            return;
        }
        mObjBean.setObjName(name);
        // A new product has a null id, which Gson leaves out, so SQLite assigns one. An edited
        // product keeps the id it was loaded with, so its row is replaced.
        ObjBeanSqlUtil.getInstance().add(mObjBean);
        EventBus.getDefault().post(new ChangDataBean(true));
        finish();
    }
}
