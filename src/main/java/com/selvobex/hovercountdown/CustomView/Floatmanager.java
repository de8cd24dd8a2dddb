/*
 * Keeps at most one overlay window, held in the static field mContentView. show inflates a layout
 * with the application context and adds it as a wrap-content, non-focusable overlay anchored at
 * the top-left. It then passes the attached view to the callback so the caller can fill and wire
 * it. remove detaches the view and clears the field so a later show can run. getSize reports
 * whether the slot is free, and hasOp whether overlay permission is granted.
 */
package com.selvobex.hovercountdown.CustomView;

import android.content.Context;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.selvobex.hovercountdown.HoverCountdownApplication;

/*
 * 悬浮窗：同一时间只显示一个
 * */
public class Floatmanager {
    /**
     * Kept so that remove detaches the view through the same manager that added it.
     */
    private static WindowManager mWindowManager;
    private static View mContentView;

    //    没有悬浮窗时为true
    public static boolean getSize() {
        return mContentView == null;
    }

    public static void show(int layout, clicklistner listner) {
        // A second show while a window exists is ignored and its listener never runs, so the
        // callback alone cannot tell a caller that nothing was shown.
        if (mContentView != null) return;
        Context context = HoverCountdownApplication.getContext();
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Inflated without a parent, so the XML root's own layout size is dropped and the
        // WRAP_CONTENT params below decide the window size.
        mContentView = LayoutInflater.from(context).inflate(layout, null);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // With top-left gravity, any x and y set on these params count from the screen's top-left
        // corner.
        params.gravity = Gravity.TOP | Gravity.START;
        mWindowManager.addView(mContentView, params);
        // Called after addView, so the listener gets a view that is already in the window.
        listner.click(mContentView);
    }

    public static void remove() {
        if (mContentView == null) return;
        mWindowManager.removeView(mContentView);
        // Cleared only after removeView succeeds, which makes getSize return true again.
        mContentView = null;
    }

    //    悬浮窗权限
    public static boolean hasOp() {
        return Settings.canDrawOverlays(HoverCountdownApplication.getContext());
    }

    public interface clicklistner {
        void click(View contentview);
    }
}
