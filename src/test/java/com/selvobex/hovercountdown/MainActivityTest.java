package com.selvobex.hovercountdown;

import static com.selvobex.hovercountdown.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.selvobex.hovercountdown.Handle.HandleFunction01;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // job 1; the README's start command runs this test, which prints the main screen
    @Test
    public void startShowsLiveClock() throws Exception {
        MainActivity main = Screens.open(MainActivity.class);
        Screens.run(3);
        String time = text(main.getWindow().getDecorView(), R.id.main_time);
        String hundredths = text(main.getWindow().getDecorView(), R.id.main_millSecond);
        System.out.println("main_time " + time + "  main_millSecond " + hundredths);
        assertTrue(time.matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(hundredths.matches("\\d\\d"));
        Thread.sleep(120);
        Screens.run(3);
        String later = text(main.getWindow().getDecorView(), R.id.main_time) + text(main.getWindow().getDecorView(), R.id.main_millSecond);
        System.out.println("a moment later: " + later);
        assertNotEquals(time + hundredths, later);
    }

    @Test
    public void timeFormatPadsAndKeepsLongHours() {
        StringBuilder[] t = HandleFunction01.getTimeFormat(3723456L);
        assertEquals("01:02:03", t[0].toString());
        assertEquals("45", t[1].toString());
        t = HandleFunction01.getTimeFormat(100 * 3600_000L + 59_990L);
        assertEquals("100:00:59", t[0].toString());
        assertEquals("99", t[1].toString());
    }
}
