// Stand-in for the maker's membership pay page: nothing can be bought here, it grants nothing.
package com.selvobex.hovercountdown.wxapi;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.hovercountdown.Utils.BaseActivity;

public class PayVIPActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText("此版本暂不支持开通会员");
        layout.addView(text);
        setContentView(layout);
    }
}
