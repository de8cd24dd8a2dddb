package com.selvobex.hovercountdown;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

// Test helpers: screens whose clocks re-post with no delay never let the main looper idle, so
// they are driven by hand (see shared/PROJECT.md).
public class Screens {
    public static <T extends Activity> ActivityController<T> start(Class<T> cls) {
        return Robolectric.buildActivity(cls).create().start().resume();
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return start(cls).get();
    }

    // destroys the screen and runs what is queued: true when nothing is left, so no loop outlives it
    public static boolean drains(ActivityController<?> screen) {
        screen.pause().stop().destroy();
        run(10);
        return shadowOf(Looper.getMainLooper()).isIdle();
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).create().start().resume().get();
    }

    // runs at most n queued main-looper tasks
    public static void run(int n) {
        for (int i = 0; i < n && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    // a layout pass by hand, so that lists bind their rows and spinners report their selection
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    public static void layout(Activity activity) {
        layout(activity.getWindow().getDecorView());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // moves Robolectric's clock on by ms
    public static void later(long ms) {
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + ms);
    }

    // the checked state of a switch row (label, then Switch)
    public static boolean on(Activity activity, int id) {
        return ((Switch) ((ViewGroup) activity.findViewById(id)).getChildAt(1)).isChecked();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
