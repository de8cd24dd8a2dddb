// Stand-in for the maker's about page: the app's name and version.
package com.selvobex.hovercountdown.wxapi;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.hovercountdown.R;
import com.selvobex.hovercountdown.Utils.BaseActivity;
import com.selvobex.hovercountdown.Utils.PhoneUtil;

public class AboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(R.string.app_name);
        TextView version = new TextView(this);
        version.setText("版本" + PhoneUtil.getVersion());
        layout.addView(name);
        layout.addView(version);
        setContentView(layout);
    }
}
