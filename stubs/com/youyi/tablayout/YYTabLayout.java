// Stand-in for the maker's tab bar.
package com.youyi.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class YYTabLayout extends LinearLayout {
    public YYTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub never calls the listener; a tab click only moves the pager.
     */
    public void setData(String[] titles, ViewPager pager, OnSelectListener listener) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setPadding(30, 20, 30, 20);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            addView(tab);
        }
    }

    public interface OnSelectListener {
        void select(int position);

        void selectAgain(int position);
    }
}
