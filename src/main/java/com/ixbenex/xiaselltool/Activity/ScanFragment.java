/*
 * One page that lists the products of a range, or all products when rangeName is empty, sorted by
 * the saved sort choice. The list reloads on every resume and on each ChangDataBean event. The
 * fragment is subscribed to EventBus only while its view exists.
 */
package com.ixbenex.xiaselltool.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixbenex.xiaselltool.Bean.ChangDataBean;
import com.ixbenex.xiaselltool.Bean.SQL.ObjBean;
import com.ixbenex.xiaselltool.Bean.SQL.ObjBeanSqlUtil;
import com.ixbenex.xiaselltool.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScanFragment extends Fragment {
    /**
     * The context is passed in by the creator and is used both for the list view and for reading
     * preferences.
     */
    private final Context mContext;
    private final String mRangeName;
    private ListView mListView;

    public ScanFragment(Context context, String rangeName) {
        mContext = context;
        mRangeName = rangeName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = new ListView(mContext);
        // Registration here is paired with unregister in onDestroyView, so events only reach the
        // fragment while its view exists.
        EventBus.getDefault().register(this);
        return mListView;
    }

    @Override
    public void onResume() {
        super.onResume();
        showList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangDataBean event) {
        showList();
    }

    private void showList() {
        List<ObjBean> list = ObjBeanSqlUtil.getInstance().searchByRange(mRangeName);
        // 0按库存正序，1按库存倒序，2按名称正序，3按名称倒序
        int sortNum = DataUtil.getSortNum(mContext);
        // Choices 0 and 1 compare stock and choices 2 and 3 compare names by String order. For
        // example, stocks 100, 500 and 1000 appear in that order under choice 0.
        Comparator<ObjBean> comparator = sortNum < 2 ? Comparator.comparingInt(ObjBean::getTotalNum) : Comparator.comparing(ObjBean::getObjName);
        // Even choices sort ascending and odd choices reverse the comparator. So choice 3 lists
        // names in descending order.
        Collections.sort(list, sortNum % 2 == 0 ? comparator : comparator.reversed());
        mListView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, list));
    }
}
