// Stand-in for the maker's account deletion page: deletes the account stored on this device.
package com.selvobex.hovercountdown.wxapi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selvobex.hovercountdown.Utils.BaseActivity;

public class DelUserActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button del = new Button(this);
        del.setText("注销账号");
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YYPaySDK.getInstance().loginOut();
                finish();
            }
        });
        layout.addView(del);
        setContentView(layout);
    }
}
