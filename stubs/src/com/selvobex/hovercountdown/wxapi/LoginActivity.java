// Stand-in for the maker's sign-in page: signs in on this device only (device id, not WeChat, not VIP).
package com.selvobex.hovercountdown.wxapi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selvobex.hovercountdown.Utils.BaseActivity;
import com.selvobex.hovercountdown.Utils.PhoneUtil;

public class LoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //    以设备id登录
                YYPaySDK.getData(LoginActivity.this).edit()
                        .putString("sessionID", PhoneUtil.getIMEI(LoginActivity.this))
                        .putBoolean("loginByWx", false).commit();
                finish();
            }
        });
        layout.addView(login);
        setContentView(layout);
    }
}
