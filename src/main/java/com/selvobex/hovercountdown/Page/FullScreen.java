/*
 * Shows the current time of day full screen and keeps the display awake while open. onCreate sets
 * the window flags and calls init. init starts a Handler loop that redraws two text views from the
 * milliseconds elapsed since local midnight, and onDestroy stops that loop. A tap on the root
 * layout arms exit, and a second tap within two seconds closes the activity.
 */
package com.selvobex.hovercountdown.Page;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvobex.hovercountdown.CustomView.DigitalTextView;
import com.selvobex.hovercountdown.Handle.HandleFunction01;
import com.selvobex.hovercountdown.R;
import com.selvobex.hovercountdown.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.time.Duration;
import java.time.LocalDateTime;

public class FullScreen extends BaseActivity {
    // 顶部数字
    private DigitalTextView mFullT1;
    // 底部数字
    private TextView mFullT2;
    // 全屏
    private RelativeLayout mFull;

    // 记录上次点击屏幕的时间
    private long lastTapTime;
    // 定义一个常量，表示两次点击屏幕退出的最大间隔时间
    private static final int EXIT_TIMEOUT =2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        init();
    }

    public void init() {
        // 顶部数字
        mFullT1 = findViewById(R.id.full_t1);
        // 底部数字
        mFullT2 = findViewById(R.id.full_t2);
        // 全屏
        mFull = findViewById(R.id.full);

        mHandler.sendEmptyMessage(1);

        mFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 检查用户两次点击屏幕的时间间隔
                if (System.currentTimeMillis() - lastTapTime > EXIT_TIMEOUT) {
                    // 记录本次点击的时间
                    lastTapTime = System.currentTimeMillis();
                    // lastTapTime starts at 0, so the first tap always lands here. A second tap
                    // 1500 ms later gives a gap of 1500, which is not above 2000, so the activity
                    // finishes. A gap of exactly 2000 ms also exits.
                    ToastUtil.warning("再点击一次即可退出！");
                } else {
                    finish();
                }
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                updateTime();
                // Re-posts message 1 with no delay, so the time is redrawn each time the main
                // looper reaches it, until onDestroy removes the pending message.
                mHandler.sendEmptyMessage(1);
            }
        }
    };

    @Override
    protected void onDestroy() {
        //    关闭页面后停止刷新
        mHandler.removeMessages(1);
        super.onDestroy();
    }

    private void updateTime() {
        LocalDateTime currentTime = LocalDateTime.now(); // 取得当前时间
        LocalDateTime startOfDay = currentTime.withHour(0).withMinute(0).withSecond(0).withNano(0); // 取得今天0点的时间
        // Example: at 01:02:03.5 the duration is 3,723,500 ms. That value goes to getTimeFormat,
        // whose first two parts fill the top and bottom views.
        Duration durationFromMidnight = Duration.between(startOfDay, currentTime); // 计算当前时间与今天0点的时间差
        long totalMilliseconds = durationFromMidnight.toMillis(); // 将时间差转换为毫秒
        StringBuilder[] timeParts = HandleFunction01.getTimeFormat(totalMilliseconds);
        mFullT1.setText(timeParts[0]);
        mFullT2.setText(timeParts[1]);
    }
}
