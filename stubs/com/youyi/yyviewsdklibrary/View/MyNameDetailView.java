// Stand-in for the maker's view SDK: a drawer item.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class MyNameDetailView extends TextView {
    private final CharSequence mName;

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mName = getText();
    }

    public void setDetail(String detail) {
        setText(mName + "    " + detail);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        setOnClickListener(v -> listener.onItemClick(v));
    }

    public interface onItemClickListener {
        void onItemClick(View view);

        /**
         * This stub never calls onChecked; clicks reach only onItemClick.
         */
        void onChecked(boolean isChecked);
    }
}
