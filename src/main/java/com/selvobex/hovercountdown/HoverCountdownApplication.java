/*
 * Holds process-wide state behind static accessors. onCreate saves the singleton, opens the
 * private preferences file, caches the screen size in px and initialises the view SDK; getContext
 * and getInstance rely on it having run. Other classes read and write booleans and strings by key,
 * copy text to the clipboard, and register pages so that exit can finish them all.
 */
package com.selvobex.hovercountdown;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

/*
 * 应用：保存数据、复制、退出
 * */
public class HoverCountdownApplication extends Application {
    /**
     * Set in onCreate; getContext dereferences it, so a call made before then throws
     * NullPointerException.
     */
    private static HoverCountdownApplication instance;
    // 屏幕宽高（px）
    public static int mWidth;
    public static int mHeight;
    // 打开的页面
    private final List<Activity> activities = new ArrayList<>();
    private SharedPreferences mData;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mData = getSharedPreferences("HoverCountdown", MODE_PRIVATE);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Captured once at startup; rotation or later display changes do not update these values.
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        YYSDK.init(this);
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static HoverCountdownApplication getInstance() {
        return instance;
    }

    public boolean getBooleanData(String key) {
        // A key that was never saved reads as false, so every switch starts off.
        return mData.getBoolean(key, false);
    }

    public void setBooleanData(String key, boolean value) {
        // apply writes in the background, but the new value can be read at once from this same
        // preferences object.
        mData.edit().putBoolean(key, value).apply();
    }

    public String getStringData(String key) {
        // A key that was never saved reads as an empty string.
        return mData.getString(key, "");
    }

    public void setStringData(String key, String value) {
        mData.edit().putString(key, value).apply();
    }

    public void CopyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public void addActivity(Activity activity) {
        // There is no duplicate check; BaseActivity adds each page once, in onCreate.
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    // 关闭所有页面
    public void exit() {
        // Iterates over a copy because finishing a page leads, through BaseActivity.onDestroy, to
        // removeActivity, which would otherwise change the list in the middle of the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
