/*
 * Robolectric checks of the pages the main screen opens: the full-screen clock, the focus timer,
 * the countdown and the full-screen page's two-tap exit. fromGrid reaches a page as a user does,
 * by tapping a grid cell and building the page from the very intent that tap started. Clock time
 * is moved with Screens.later, and queued work is run a bounded number of tasks at a time, since
 * these pages re-post their clocks and the looper never idles.
 */
package com.selvobex.hovercountdown;

import static com.selvobex.hovercountdown.Screens.later;
import static com.selvobex.hovercountdown.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.hovercountdown.Page.FullScreen;
import com.selvobex.hovercountdown.Page.Function.Countdown;
import com.selvobex.hovercountdown.Page.Function.Focus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    // taps grid cell n on a fresh MainActivity and opens the page it starts
    private static <T extends Activity> T fromGrid(int n, Class<T> cls) {
        MainActivity main = Screens.open(MainActivity.class);
        // The layout pass binds the grid's cells, and taking child n relies on all three being on
        // screen at 1080 by 1920.
        Screens.layout(main);
        ((RecyclerView) main.findViewById(R.id.main_function)).getChildAt(n).performClick();
        Intent intent = Screens.next(main);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Screens.open(cls, intent);
    }

    // job 3
    @Test
    public void fullScreenShowsTimeSinceMidnight() {
        MainActivity main = Screens.open(MainActivity.class);
        main.findViewById(R.id.main_fullscreen).performClick();
        Intent intent = Screens.next(main);
        assertEquals(FullScreen.class.getName(), intent.getComponent().getClassName());
        // %tT gives zero-padded 24-hour HH:MM:SS, so string order is time order; full_t1 must lie
        // between the readings taken before opening and after the first tasks.
        String before = String.format("%tT", LocalTime.now());
        FullScreen full = Screens.open(FullScreen.class, intent);
        Screens.run(4);
        String t1 = text(full.getWindow().getDecorView(), R.id.full_t1);
        String after = String.format("%tT", LocalTime.now());
        assertTrue(t1, before.compareTo(t1) <= 0 && t1.compareTo(after) <= 0);
        assertTrue(text(full.getWindow().getDecorView(), R.id.full_t2).matches("\\d\\d"));
    }

    // job 14: the time focused since the page opened; back closes it
    @Test
    public void focusCountsFromOpening() {
        Focus focus = fromGrid(1, Focus.class);
        Screens.run(4);
        assertEquals("00:00:00", text(focus.getWindow().getDecorView(), R.id.focus_time));
        // Moving the clock on by 2 s turns 00:00:00 into 00:00:02, so the page counts from the
        // moment it opened.
        later(2000);
        Screens.run(4);
        assertEquals("00:00:02", text(focus.getWindow().getDecorView(), R.id.focus_time));
        ((ViewGroup) focus.findViewById(R.id.focus_titlebar)).getChildAt(0).performClick();
        // Clicking child 0 of the title bar must finish the page.
        assertTrue(focus.isFinishing());
    }

    // job 15: zero warns and starts nothing; 2 s counts down to done! and vibrates when asked
    @Test
    public void countdownWarnsOnZeroAndEndsDone() {
        // Vibration is switched on in the stored settings before the page is opened.
        HoverCountdownApplication.getInstance().setBooleanData("vibrator_switch", true);
        Countdown page = fromGrid(2, Countdown.class);
        View root = page.getWindow().getDecorView();
        page.findViewById(R.id.countdown_start).performClick();
        assertEquals("请选择时间！", ShadowToast.getTextOfLatestToast());
        // With every picker at zero, start only shows a toast; 3 s and 20 tasks later the display
        // still reads 00:00:00, so no countdown began.
        later(3000);
        Screens.run(20);
        assertEquals("00:00:00", text(root, R.id.countdown_time));
        ((NumberPicker) page.findViewById(R.id.countdown_seconds)).setValue(2);
        page.findViewById(R.id.countdown_start).performClick();
        Screens.run(20);
        assertEquals("00:00:02", text(root, R.id.countdown_time));
        // Each second the clock is moved takes one off the display, from 00:00:02 to 00:00:01 and
        // then to done!.
        later(1000);
        Screens.run(20);
        assertEquals("00:00:01", text(root, R.id.countdown_time));
        later(1000);
        Screens.run(20);
        assertEquals("done!", text(root, R.id.countdown_time));
        assertEquals("00", text(root, R.id.countdown_millSecond));
        assertEquals(666, shadowOf(page.getSystemService(Vibrator.class)).getMilliseconds());
    }

    // FullScreen: a tap warns; another after 2 s warns again; one within 2 s closes
    @Test
    public void fullScreenClosesOnSecondTapWithinTwoSeconds() {
        ActivityController<FullScreen> c = Screens.start(FullScreen.class);
        FullScreen full = c.get();
        View screen = full.findViewById(R.id.full);
        later(5000); // Robolectric's clock starts near 0; a real one is far past EXIT_TIMEOUT
        screen.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("再点击一次即可退出！", ShadowToast.getTextOfLatestToast());
        // 2100 ms is past the two-second window, so this tap counts as a first tap again: a second
        // toast and no finish. The next, immediate tap finishes the page without a toast.
        later(2100);
        screen.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(full.isFinishing());
        screen.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(full.isFinishing());
        assertTrue(Screens.drains(c)); // the clock loop ends with the page
    }
}
