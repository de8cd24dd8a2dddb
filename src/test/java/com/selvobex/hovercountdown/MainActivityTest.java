/*
 * Robolectric checks of the main screen and of HandleFunction01's static helpers: the running
 * clock, the time formatter, the function grid, the tips banner, the drawer, stored settings, and
 * the bitmap and URL helpers. Screens builds each activity and runs the main looper a bounded
 * number of tasks at a time, since the clock keeps re-posting and the looper never idles. A click
 * that opens a page is checked through the next started intent on the activity's shadow, so the
 * target page is never built.
 */
package com.selvobex.hovercountdown;

import static com.selvobex.hovercountdown.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.hovercountdown.Handle.HandleFunction01;
import com.selvobex.hovercountdown.Page.Function.Countdown;
import com.selvobex.hovercountdown.Page.Function.FloatTime;
import com.selvobex.hovercountdown.Page.Function.Focus;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // job 1; the README's start command runs this test, which prints the main screen
    @Test
    public void startShowsLiveClock() throws Exception {
        // Unlike open, start keeps the controller, so the screen can be destroyed through
        // Screens.drains at the end.
        ActivityController<MainActivity> c = Screens.start(MainActivity.class);
        MainActivity main = c.get();
        Screens.run(3);
        String time = text(main.getWindow().getDecorView(), R.id.main_time);
        String hundredths = text(main.getWindow().getDecorView(), R.id.main_millSecond);
        System.out.println("main_time " + time + "  main_millSecond " + hundredths);
        assertTrue(time.matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(hundredths.matches("\\d\\d"));
        // A real 120 ms wait is more than one hundredth of a second; the inequality below holds
        // only if the shown time follows the real clock.
        Thread.sleep(120);
        Screens.run(3);
        String later = text(main.getWindow().getDecorView(), R.id.main_time) + text(main.getWindow().getDecorView(), R.id.main_millSecond);
        System.out.println("a moment later: " + later);
        assertNotEquals(time + hundredths, later);
        assertTrue(Screens.drains(c)); // the clock loop ends with the screen
    }

    @Test
    public void timeFormatPadsAndKeepsLongHours() {
        // 3723456 ms is 1 h (3600000) + 2 min (120000) + 3 s (3000) + 456 ms, and 456 ms gives
        // "45", so hundredths are cut, not rounded.
        StringBuilder[] t = HandleFunction01.getTimeFormat(3723456L);
        assertEquals("01:02:03", t[0].toString());
        assertEquals("45", t[1].toString());
        // 100 h + 59990 ms gives 100:00:59 and "99", so hours are neither wrapped at 24 nor
        // limited to two digits.
        t = HandleFunction01.getTimeFormat(100 * 3600_000L + 59_990L);
        assertEquals("100:00:59", t[0].toString());
        assertEquals("99", t[1].toString());
    }

    // job 4: the three cells open their pages; a long press keeps them
    @Test
    public void functionGridOpensPages() {
        // Without this layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null.
        MainActivity main = Screens.open(MainActivity.class);
        Screens.layout(main);
        RecyclerView grid = main.findViewById(R.id.main_function);
        Class<?>[] pages = {FloatTime.class, Focus.class, Countdown.class};
        String[] labels = {"悬浮框", "专注模式", "倒计时"};
        for (int i = 0; i < 3; i++) {
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            assertTrue(((TextView) ((ViewGroup) cell).getChildAt(1)).getText().toString().equals(labels[i]));
            cell.performClick();
            // Screens.next takes the intent off the shadow's queue, so each turn of the loop sees
            // only the intent its own click started.
            assertEquals(pages[i].getName(), Screens.next(main).getComponent().getClassName());
        }
        // After a long press and a new layout pass, the adapter and the list both still hold three
        // cells.
        grid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Screens.layout(main);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(3, grid.getChildCount());
    }

    // job 5: the tips show until 知道了 is tapped, and stay hidden on the next start
    @Test
    public void tipsHideForGood() {
        // Robolectric gives each test a fresh application with empty preferences, so the tips
        // start visible whatever other tests tapped.
        MainActivity main = Screens.open(MainActivity.class);
        View tips = main.findViewById(R.id.home_tips);
        assertEquals(View.VISIBLE, tips.getVisibility());
        tips.performClick();
        assertEquals(View.GONE, tips.getVisibility());
        // A second MainActivity reads the hidden state back, so the tap must store it, not only
        // change the view.
        assertEquals(View.GONE, Screens.open(MainActivity.class).findViewById(R.id.home_tips).getVisibility());
    }

    // job 6: the title bar's back control opens the drawer
    @Test
    public void titleBackOpensDrawer() {
        MainActivity main = Screens.open(MainActivity.class);
        DrawerLayout drawer = main.findViewById(R.id.traffic_manage_drawer_layout);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        ((ViewGroup) main.findViewById(R.id.main_title_bar)).getChildAt(0).performClick();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void storedDataDefaults() {
        HoverCountdownApplication app = HoverCountdownApplication.getInstance();
        assertFalse(app.getBooleanData("float01"));
        assertEquals("", app.getStringData("float_bcolor"));
        app.setStringData("float_bcolor", "5");
        assertEquals("5", app.getStringData("float_bcolor"));
    }

    // job 16: snapshot at the screen width, bitmap from a file, browser only when one resolves, URL check
    @Test
    public void helpers() throws Exception {
        TextView view = new TextView(HoverCountdownApplication.getContext());
        view.setText("12:00:00");
        // The snapshot of a short text comes out as wide as HoverCountdownApplication.mWidth, not
        // as wide as the text.
        assertEquals(HoverCountdownApplication.mWidth, HandleFunction01.loadBitmapFromView(view).getWidth());

        // A real 7 by 5 PNG is written, and a decoded width of 7 shows the file is read at its
        // stored size.
        File file = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(7, HandleFunction01.convertBitmapTo(file.getPath()).getWidth());

        MainActivity main = Screens.open(MainActivity.class);
        // No activity resolves ACTION_VIEW for this URL yet, so nothing may be started.
        HandleFunction01.openUrlInBrowser(main, "http://127.0.0.1/a");
        assertNull(Screens.next(main));
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/a"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // One ResolveInfo registered for exactly this intent makes a browser resolve; the second
        // call then starts an intent carrying the URI.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(browse, browser);
        HandleFunction01.openUrlInBrowser(main, "http://127.0.0.1/a");
        assertEquals(Uri.parse("http://127.0.0.1/a"), Screens.next(main).getData());

        assertTrue(HandleFunction01.isValidURL("https://127.0.0.1:8080/a/b.html"));
        assertFalse(HandleFunction01.isValidURL("http://256.0.0.1"));
        assertFalse(HandleFunction01.isValidURL("ftp://127.0.0.1"));
    }
}
