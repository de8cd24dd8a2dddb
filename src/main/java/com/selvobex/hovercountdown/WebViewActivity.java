/*
 * Shows a web page chosen by the starting intent: the "title" extra goes to the title bar and the
 * "url" extra is loaded into the WebView. Back in the title bar finishes the page; menu and title
 * taps do nothing.
 */
package com.selvobex.hovercountdown;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.selvobex.hovercountdown.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/*
 * 网页：标题 title，地址 url
 * */
public class WebViewActivity extends BaseActivity {
    // 标题栏
    private TitleBarView mWebTitlebar;
    // 网页
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        init();
    }

    private void init() {
        mWebTitlebar = findViewById(R.id.web_titlebar);
        mWebView = findViewById(R.id.web_view);
        mWebTitlebar.setTitle(getIntent().getStringExtra("title"));
        mWebTitlebar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
        // Loaded last in init, once the title and the listener are in place.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
