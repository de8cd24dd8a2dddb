/*
 * Countdown page. Three number pickers give hours, minutes and seconds. The start button turns
 * them into milliseconds and starts a CountDownTimer that redraws two text views every 50 ms
 * through HandleFunction01.getTimeFormat. At the end the page shows "done!" and, if the stored
 * "vibrator_switch" is on, vibrates for 666 ms. Only one timer exists at a time: a new start
 * cancels the old one, and onDestroy cancels it so no callback reaches a destroyed page.
 */
package com.selvobex.hovercountdown.Page.Function;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.selvobex.hovercountdown.Handle.HandleFunction01;
import com.selvobex.hovercountdown.HoverCountdownApplication;
import com.selvobex.hovercountdown.R;
import com.selvobex.hovercountdown.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/*
 * 倒计时
 * */
public class Countdown extends BaseActivity implements TitleBarView.onItemClickListener {
    private TitleBarView mCountdownTitlebar;
    private NumberPicker mCountdownHours;
    private NumberPicker mCountdownMinutes;
    private NumberPicker mCountdownSeconds;
    private Button mCountdownStart;
    private TextView mCountdownTime;
    private TextView mCountdownMillSecond;
    /**
     * Null until the first start, then replaced by each later start.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countdown);
        init();
    }

    public void init() {
        mCountdownTitlebar = findViewById(R.id.countdown_titlebar);
        mCountdownHours = findViewById(R.id.countdown_hours);
        mCountdownMinutes = findViewById(R.id.countdown_minutes);
        mCountdownSeconds = findViewById(R.id.countdown_seconds);
        mCountdownStart = findViewById(R.id.countdown_start);
        mCountdownTime = findViewById(R.id.countdown_time);
        mCountdownMillSecond = findViewById(R.id.countdown_millSecond);
        mCountdownTitlebar.setOnItemClickListener(this);

        //    时0-99，分、秒0-59
        mCountdownHours.setMaxValue(99);
        mCountdownMinutes.setMaxValue(59);
        mCountdownSeconds.setMaxValue(59);

        mCountdownStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //    提交输入框里正在输入的值
                mCountdownHours.clearFocus();
                mCountdownMinutes.clearFocus();
                mCountdownSeconds.clearFocus();
                // Example: 1 h, 2 min and 3 s give 3600 + 120 + 3 = 3723 s.
                int time = mCountdownHours.getValue() * 3600 + mCountdownMinutes.getValue() * 60 + mCountdownSeconds.getValue();
                // All-zero input is refused with a toast before any timer is touched, so a
                // countdown that is already running keeps going.
                if (time == 0) {
                    ToastUtil.warning("请选择时间！");
                    return;
                }
                // 3723 s becomes 3,723,000 ms; the 1000L factor makes the product a long.
                updateTime_down(time * 1000L);
            }
        });
    }

    //    倒计时，每50毫秒刷新一次
    private void updateTime_down(long time_) {
        // Cancelled first so that two timers never write to the same views.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(time_, 50) {
            public void onTick(long millisUntilFinished) {
                // Element 0 fills the main time view and element 1 the millisecond view.
                StringBuilder[] timeParts = HandleFunction01.getTimeFormat(millisUntilFinished);
                mCountdownTime.setText(timeParts[0]);
                mCountdownMillSecond.setText(timeParts[1]);
            }

            public void onFinish() {
                mCountdownTime.setText("done!");
                // Resets the millisecond view, because the last tick may have left a non-zero
                // value there.
                mCountdownMillSecond.setText("00");
                // Read when the countdown ends, so changing the setting during a countdown still
                // takes effect.
                if (HoverCountdownApplication.getInstance().getBooleanData("vibrator_switch")) {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(666);
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so that no tick or finish callback touches the views
        // afterwards.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackClick(View view) {
        // finish leads to onDestroy, which cancels any running timer.
        finish();
    }

    @Override
    public void onMenuClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }
}
