/*
 * Registers each page with the application in onCreate and unregisters it in onDestroy, which
 * keeps the list that exit finishes; subclasses must call super in both methods.
 */
package com.selvobex.hovercountdown.Utils;

import android.app.Activity;
import android.os.Bundle;

import com.selvobex.hovercountdown.HoverCountdownApplication;

/*
 * 所有页面的基类：登记打开的页面，供退出时关闭
 * */
public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HoverCountdownApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        HoverCountdownApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
