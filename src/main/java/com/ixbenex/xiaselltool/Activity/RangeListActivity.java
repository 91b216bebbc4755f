/*
 * Screen for managing ranges: it shows every stored range and adds new ones from a text dialog. A
 * new range takes the current range count as its sortNum, so ranges keep the order they were added
 * in. ChangPagerBean is posted so that the pages can be rebuilt.
 */
package com.ixbenex.xiaselltool.Activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbenex.xiaselltool.Bean.ChangPagerBean;
import com.ixbenex.xiaselltool.Bean.SQL.RangeBean;
import com.ixbenex.xiaselltool.Bean.SQL.RangeBeanSqlUtil;
import com.ixbenex.xiaselltool.R;
import com.ixbenex.xiaselltool.Util.EditDialogUtil;
import com.ixbenex.xiaselltool.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class RangeListActivity extends BaseActivity {
    private ListView mIdListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.idtt)).setText("分类管理");
        TextView btSure = findViewById(R.id.bt_sure);
        btSure.setText("新增分类");
        btSure.setOnClickListener(v -> addRange());
        mIdListView = findViewById(R.id.id_list_view);
        showList();
    }

    private void showList() {
        // 按加入的顺序，即sortNum的顺序
        mIdListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, RangeBeanSqlUtil.getInstance().searchAll()));
    }

    private void addRange() {
        EditDialogUtil.getInstance().edit(this, InputType.TYPE_CLASS_TEXT, "新增分类", "", "请输入分类名称", "", str -> {
            // A name that is blank or only spaces is refused with a toast, and nothing is stored.
            if (TextUtils.isEmpty(str.trim())) {
                ToastUtil.err("分类名称不能为空");
                return;
            }
            // With three ranges already stored, the new range gets sortNum 3. The name is stored
            // trimmed.
            RangeBeanSqlUtil.getInstance().add(new RangeBean(null, str.trim(), RangeBeanSqlUtil.getInstance().searchAll().size(), TimeUtils.getCurrentTime()));
            // This list is refreshed before the change is announced to other screens.
            showList();
            EventBus.getDefault().post(new ChangPagerBean());
        });
    }
}
