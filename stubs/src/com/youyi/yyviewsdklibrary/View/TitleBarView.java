// Stand-in for com.youyi's view SDK title bar: back (返回), title from android:text, menu (菜单, hidden by default)
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {
    private TextView mBack;
    private TextView mTitle;
    private TextView mMenu;
    private onItemClickListener mListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();
        mBack = addItem("返回", 0);
        mTitle = addItem(title, 1);
        mMenu = addItem("菜单", 0);
        mMenu.setVisibility(GONE);
    }

    private TextView addItem(CharSequence text, float weight) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(p, p, p, p);
        tv.setOnClickListener(mClick);
        addView(tv, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return tv;
    }

    private final OnClickListener mClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mBack) {
                mListener.onBackClick(v);
            } else if (v == mMenu) {
                mListener.onMenuClick(v);
            } else {
                mListener.onTitleClick(v);
            }
        }
    };

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    //    显示或隐藏菜单
    public void showIvMenu(boolean show) {
        mMenu.setVisibility(show ? VISIBLE : GONE);
    }

    public interface onItemClickListener {
        void onBackClick(View v);

        void onMenuClick(View v);

        void onTitleClick(View v);
    }
}
