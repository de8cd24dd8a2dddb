/*
 * Count-up page. onCreate records the start time and keeps the screen on, and init posts message
 * 1. The handler redraws the elapsed time and posts message 1 again straight away, forming a loop
 * that refreshes as often as the main thread's queue allows. onDestroy removes the pending
 * message, which ends the loop.
 */
package com.selvobex.hovercountdown.Page.Function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvobex.hovercountdown.Handle.HandleFunction01;
import com.selvobex.hovercountdown.R;
import com.selvobex.hovercountdown.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/*
 * 专注模式：显示打开页面以来专注的时长
 * */
public class Focus extends BaseActivity implements TitleBarView.onItemClickListener {
    private TitleBarView mFocusTitlebar;
    private TextView mFocusTime;
    private TextView mFocusMillSecond;
    //    开始专注的时间
    private long mStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus);
        //    专注时屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Taken before init so the first redraw measures from this moment. It is wall-clock time,
        // so changing the device clock shifts the displayed duration.
        mStartTime = System.currentTimeMillis();
        init();
    }

    public void init() {
        mFocusTitlebar = findViewById(R.id.focus_titlebar);
        mFocusTime = findViewById(R.id.focus_time);
        mFocusMillSecond = findViewById(R.id.focus_millSecond);
        mFocusTitlebar.setOnItemClickListener(this);
        // Starts the loop; the message is handled only after onCreate has returned to the main
        // looper.
        mHandler.sendEmptyMessage(1);
    }

    //    更新时间
    private void updateTime() {
        // Element 0 fills the main time view and element 1 the millisecond view.
        StringBuilder[] timeParts = HandleFunction01.getTimeFormat(System.currentTimeMillis() - mStartTime);
        mFocusTime.setText(timeParts[0]);
        mFocusMillSecond.setText(timeParts[1]);
    }

    /**
     * Created without a Looper argument, so it binds to the thread that builds the activity, which
     * is the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 drives the loop; any other code is ignored.
            if (msg.what == 1) {
                updateTime();
                // Re-posting with no delay keeps the clock live; without this line the time would
                // be drawn only once.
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

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onMenuClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }
}
