// Stand-in for com.chu.mylibrary's MyTexttview01: a TextView handing its text to newTextClick on a tap
package com.chu.mylibrary.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class MyTexttview01 extends TextView {
    public MyTexttview01(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNewclick(final OnclickColorTextListner listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.newTextClick(getText().toString());
            }
        });
    }

    public interface OnclickColorTextListner {
        void newTextClick(String str);

        void newTextClick02(String str);
    }
}
