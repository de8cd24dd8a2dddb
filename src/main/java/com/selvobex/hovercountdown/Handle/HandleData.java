/*
 * Drives one floating timer window through static state. float_time asks Floatmanager to show the
 * layout, binds its views into static fields and starts a mode chosen from the type argument and
 * the stored method string. Counting up runs through a Handler that re-posts its own message while
 * mStart is true, each pass formatting the elapsed time with HandleFunction01.getTimeFormat.
 * Counting down runs through the single CountDownTimer kept in timer. Background drawables, text
 * colours and method are read only while a window is being bound, so changing them affects the
 * next window rather than an open one.
 */
package com.selvobex.hovercountdown.Handle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvobex.hovercountdown.CustomView.Floatmanager;
import com.selvobex.hovercountdown.HoverCountdownApplication;
import com.selvobex.hovercountdown.R;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class HandleData {
    /*字体大小*/
    private static int textsize = 32;

    /**
     * Multiplies by the display density and truncates, so 10 dp at density 2.75 gives 27.5 and
     * returns 27.
     */
    public static int dp(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }
    public static int dp(int dp){
        float density = HoverCountdownApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    // 悬浮窗背景缓存
    private  static Drawable drawable01 ;
    /**
     * drawable01 backs type 1 windows and drawable02 backs type 2 windows; float_time applies them
     * with setBackground only while binding a new window.
     */
    private  static Drawable drawable02 ;
    public static Drawable getDrawable01() {
        return drawable01;
    }
    public static void setDrawable01(Drawable drawable) {
        drawable01 = drawable;
    }
    public static Drawable getDrawable02() {
        return drawable02;
    }
    public static void setDrawable02(Drawable drawable) {
        drawable02 = drawable;
    }
    /*文本颜色*/
    public static int getTextcolor01() {
        return textcolor01;
    }
    public static void setTextcolor01(int color) {
        textcolor01 = color;
    }
    private  static  int textcolor01 = Color.WHITE;
    public static int getTextsize() {
        return textsize;
    }
    /**
     * Holds the current countdown; updateTime_down cancels it before replacing it so only one
     * countdown writes to the views, and it stays null until the first countdown starts.
     */
    private static  CountDownTimer timer;
    /**
     * Stores size and, once a window has bound mMainTime, resizes both labels at once: size 32
     * gives 48 for the main time and 26 for the hundredths. Before any window exists only the
     * stored value changes.
     */
    public static void setTextsize(int size) {
        textsize = size;
        if (mMainTime != null){
            Log.d("测试","测试在此sjjsjsj");
            mMainTime.setTextSize(16 + size);

            mMainMillSecond.setTextSize(10 + size/2);
        }

    }
    public static int getTextcolor02() {
        return textcolor02;
    }
    public static void setTextcolor02(int color) {
        textcolor02 = color;
    }
    private  static  int textcolor02 = Color.WHITE;
    /**
     * float_time compares this with "计时" exactly; any other value makes type 2 run a countdown.
     */
    private static String method = "计时";
    //计时或倒计时
    public static String getMethod() {
        return method;
    }
    public static void setMethod(String met) {
        method = met;
    }
    // type==1:正向计时
    // type==2:按method计时或倒计时
    public static void float_time(int type,int t){
        // When Floatmanager.getSize() returns false, a warning toast is shown and the method
        // returns before the reload listener below is set.
        if(!Floatmanager.getSize()){
            ToastUtil.warning("请先关闭原来的悬浮窗！");
            return;
        }else {
            // Seconds for type 2, used both as the count-up limit in updateTime02_ and as the
            // countdown length, so t = 90 becomes 90000 ms.
            time = t;
            Floatmanager.show(R.layout.float_view_common, new Floatmanager.clicklistner() {
                @Override
                public void click(View contentview) {
                    mFloatViewclose = contentview.findViewById(R.id.float_viewclose);
                    mMainTime = contentview.findViewById(R.id.main_time_);
                    mMainMillSecond = contentview.findViewById(R.id.main_millSecond_);
                    mFloatViewre01 = contentview.findViewById(R.id.float_viewre01);
                    mFloatViewclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Floatmanager.remove();
                            // Clearing mStart ends the Handler loop at its next message; the catch
                            // absorbs the NullPointerException thrown when no countdown has yet
                            // created timer.
                            mStart = false;
                            try{
                                timer.cancel();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                    if (HoverCountdownApplication.getInstance().getBooleanData("Milliseconds_switch")){
                        mMainMillSecond.setVisibility(View.GONE);
                    }else{
                        mMainMillSecond.setVisibility(View.VISIBLE);
                    }
                    // Type 1 counts up with no limit; type 2 counts up to time seconds when method
                    // is "计时" and otherwise counts down from time seconds; any other type binds
                    // the window but starts nothing.
                    switch (type){
                        case 1:
                            mFloatViewre01.setBackground(drawable01);
                            mMainTime.setTextColor(textcolor01);
                            mMainMillSecond.setTextColor(textcolor01);
                            updateTime(1);
                            break;
                        case 2:
                            mFloatViewre01.setBackground(drawable02);
                            mMainTime.setTextColor(textcolor02);
                            mMainMillSecond.setTextColor(textcolor02);
                            if (method.equals("计时")){
                                updateTime(2);
                            }else{
                                updateTime_down(time * 1000);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        // With reload_switch on, tapping the time restarts the same mode from zero, recomputing
        // the duration from the stored time; for an unknown type the first tap removes the
        // listener instead.
        if (HoverCountdownApplication.getInstance().getBooleanData("reload_switch")){
            mMainTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (type) {
                        case 1:
                            updateTime(1);
                            break;
                        case 2:
                            if (method.equals("计时")){
                                updateTime(2);
                            }else{
                                updateTime_down(time * 1000);
                            }
                            break;
                        default:
                            mMainTime.setOnClickListener(null);
                            break;
                    }
                }
            });
        }
    }
    // 以下数据用于计时器和计时部分
    private static TextView mMainTime;
    private static TextView mMainMillSecond;
    private static ImageView mFloatViewclose;
    private static RelativeLayout mFloatViewre01;
    private  static  int time ;
    private static boolean mStart;
    private static long mStartTime;
    private static long currentTime;
    /**
     * Messages 1 and 2 re-post themselves at once, so the display refreshes as fast as the queue
     * turns over while mStart holds; any other what, such as the 3 sent by updateTime02_, clears
     * mStart and ends both loops.
     */
    private static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (mStart) {
                        updateTime01_();
                        mHandler.sendEmptyMessage(1);
                    }
                    break;
                case 2:
                    if (mStart) {
                        updateTime02_();
                        mHandler.sendEmptyMessage(2);
                    }
                    break;
                default:
                    mStart = false;
                    break;
            }
        }
    };

    /**
     * what is the message what value (1 or 2). The elapsed time is measured from this moment.
     */
    private static void updateTime(final int what){
        mStart = true;
        mStartTime = System.currentTimeMillis();
        mHandler.sendEmptyMessage(what);
    }
    /**
     * Shows the time elapsed since mStartTime, so 65432 ms appears as "00:01:05" and "43".
     */
    private static void updateTime01_(){
        currentTime = System.currentTimeMillis();
        StringBuilder[] timeParts = HandleFunction01.getTimeFormat(currentTime - mStartTime);
        mMainTime.setText(timeParts[0]);
        mMainMillSecond.setText(timeParts[1]);

    }
    private static void updateTime02_(){
        currentTime = System.currentTimeMillis();
        long time_ = currentTime - mStartTime;
        StringBuilder[] timeParts = HandleFunction01.getTimeFormat(time_);
        mMainTime.setText(timeParts[0]);
        mMainMillSecond.setText(timeParts[1]);
        // Once elapsed passes the limit, e.g. more than 5000 ms for time = 5, the label shows
        // "done" and message 3 is queued. Since handleMessage re-posts 2 only after this returns,
        // 3 is handled first and clears mStart, and the queued 2 then does nothing.
        if (time_ > (time * 1000)){
            Vibrator vibrator =(Vibrator)HoverCountdownApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            mMainTime.setText("done");
            if (HoverCountdownApplication.getInstance().getBooleanData("vibrator_switch")){
                vibrator.vibrate(666);
                Log.d("测试","测试在此震动1");
            }
            mMainMillSecond.setText("00");
            mHandler.sendEmptyMessage(3);

        }

    }

    /**
     * Ticks about every 50 ms with the remaining time, so 2950 ms shows "00:00:02" and "95"; on
     * finish it shows "done!" and vibrates for 666 ms when vibrator_switch is true.
     */
    public static void updateTime_down(final long time_) {
        if (timer!=null){
            timer.cancel();
        }
        /* 用CountDownTimer做倒计时，每50毫秒刷新一次 */
        timer =   new CountDownTimer(time_, 50) {
            public void onTick(long millisUntilFinished) {
                StringBuilder[] timeParts = HandleFunction01.getTimeFormat(millisUntilFinished);
                mMainTime.setText(timeParts[0]);
                mMainMillSecond.setText(timeParts[1]);
            }
            public void onFinish() {
                mMainTime.setText("done!");
                Vibrator vibrator =(Vibrator)HoverCountdownApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                Log.d("测试","测试在此震动");
                if (HoverCountdownApplication.getInstance().getBooleanData("vibrator_switch")){
                    vibrator.vibrate(666);
                }
                mMainMillSecond.setText("00");
            }
        }.start();
    }

}
