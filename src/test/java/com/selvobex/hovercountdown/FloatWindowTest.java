/*
 * Robolectric tests of the floating window, covering the main page's clock switch and the
 * FloatTime page's count-up and countdown timers. Each test checks the single overlay view found
 * in the window manager shadow. Helpers grant or deny overlay permission, find the window by its
 * float_viewre01 root, press dialog buttons, pick spinner items and raise the font size with a key
 * press. Screens.later moves the clock, and idle and Screens.run drain queued work. The @After
 * hook removes any leftover window so Floatmanager's static slot starts empty for the next test.
 */
package com.selvobex.hovercountdown;

import static com.selvobex.hovercountdown.Screens.idle;
import static com.selvobex.hovercountdown.Screens.later;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chu.mylibrary.CustomView.MySpinnerView;
import com.selvobex.hovercountdown.CustomView.Floatmanager;
import com.selvobex.hovercountdown.CustomView.RoundedImageDrawable;
import com.selvobex.hovercountdown.Page.Function.FloatTime;
import com.selvobex.hovercountdown.wxapi.LoginActivity;
import com.selvobex.hovercountdown.wxapi.PayVIPActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;

// Handle is instrumented so that HandleData's System.currentTimeMillis() reads Robolectric's clock
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
    static HoverCountdownApplication app() { return HoverCountdownApplication.getInstance(); }

    @After
    public void close() { Floatmanager.remove(); }

    // the floating window, or null; never more than one
    static View win() {
        View w = null;
        // Scans every view held by the shadow window manager; the assertNull fails as soon as a
        // second match turns up.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE))).getViews())
            if (v.findViewById(R.id.float_viewre01) != null) { assertNull(w); w = v; }
        return w;
    }

    /**
     * Whether Screens.on reads the main page's float switch as on.
     */
    static boolean on(Activity a) { return Screens.on(a, R.id.main_float); }

    static AlertDialog dialog() { return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog(); }

    /**
     * Clicks the given button of the most recent alert dialog.
     */
    static void press(int button) { dialog().getButton(button).performClick(); }



    // FloatTime has no endless handler: it may be made visible, so its spinners report their first selection
    static FloatTime floatTime() {
        // Permission is granted first so that starting a timer can show its window.
        ShadowSettings.setCanDrawOverlays(true);
        // setup drives the activity through create, start, resume and first layout in one call.
        FloatTime ft = Robolectric.buildActivity(FloatTime.class).setup().get();
        idle();
        return ft;
    }

    /**
     * Idling after the selection lets the spinner's selection callback run before the test
     * continues.
     */
    static void pick(Activity a, int id, int item) { ((MySpinnerView) a.findViewById(id)).setSelection(item); idle(); }

    static void biggerText(Activity a) {
        // One right-arrow key press raises the font size control by one step.
        a.findViewById(R.id.time_fontsize).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
    }

    // job 2
    @Test
    public void clockSwitchShowsMirrorWithStoredLooksAndReopens() {
        ShadowSettings.setCanDrawOverlays(true);
        // Stored looks: the milliseconds switch plus custom background and text colours.
        app().setBooleanData("Milliseconds_switch", true);
        app().setBooleanData("float_B", true);
        // Colours are stored as signed decimal strings, so 0xFF0000FF is saved as "-16776961" and
        // 0xFFFF0000 as "-65536".
        app().setStringData("float_bcolor", "" + 0xFF0000FF);
        app().setBooleanData("float_T", true);
        app().setStringData("float_tcolor", "" + 0xFFFF0000);
        MainActivity main = Screens.open(MainActivity.class);
        main.findViewById(R.id.main_float).performClick();
        // Lets the window appear and its first update run.
        Screens.run(4);
        View w = win();
        // The floating clock mirrors the main page's time text.
        assertEquals(Screens.text(main.getWindow().getDecorView(), R.id.main_time), Screens.text(w, R.id.main_time_));
        assertEquals(View.GONE, w.findViewById(R.id.main_millSecond_).getVisibility());
        // Both stored colours reach the window: blue as the background drawable's colour and red
        // as the text colour.
        assertEquals(0xFF0000FF, ((GradientDrawable) w.findViewById(R.id.float_viewre01).getBackground()).getColor().getDefaultColor());
        assertEquals(0xFFFF0000, ((TextView) w.findViewById(R.id.main_time_)).getCurrentTextColor());

        Floatmanager.remove(); // the app ends with the switch left on
        // Reopening the main page while float01 is still set shows the window and the switch
        // again.
        main = Screens.open(MainActivity.class);
        assertTrue(on(main));
        // The close button removes the window and also turns off the switch and the stored
        // float01.
        win().findViewById(R.id.float_viewclose).performClick();
        assertNull(win());
        assertFalse(on(main));
        assertFalse(app().getBooleanData("float01"));

        Screens.open(FloatTime.class).findViewById(R.id.time_start).performClick(); // a timer window refuses the clock
        main.findViewById(R.id.main_float).performClick();
        assertEquals("请先关闭原来的悬浮窗！", ShadowToast.getTextOfLatestToast());
        assertFalse(on(main));
        assertFalse(app().getBooleanData("float01"));
    }

    @Test
    public void clockSwitchWithoutOverlayPermissionAsksFirst() {
        // Without permission the switch opens a dialog; its negative button leaves the switch off
        // and shows no window.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity main = Screens.open(MainActivity.class);
        main.findViewById(R.id.main_float).performClick();
        press(AlertDialog.BUTTON_NEGATIVE);
        Screens.run(20);
        assertFalse(on(main));
        assertNull(win());

        main.findViewById(R.id.main_float).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        Screens.run(20);
        // The positive button starts the overlay settings page for a result, with request code
        // 5004.
        IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, r.intent.getAction());
        assertEquals("package:" + main.getPackageName(), r.intent.getDataString());
        assertEquals(5004, r.requestCode);
        ShadowSettings.setCanDrawOverlays(true); // the settings page answers RESULT_CANCELED
        // Even on RESULT_CANCELED the page checks permission again itself, so a grant made before
        // the result shows the window.
        shadowOf(main).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
        assertNotNull(win());
        assertTrue(on(main));
    }

    // job 10
    @Test
    public void floatTimersCountUpAndDown() {
        FloatTime ft = floatTime();
        ft.findViewById(R.id.time_start).performClick();
        Screens.run(3);
        // Count-up starts at 00:00:00 and still shows 00:00:01 after 1.5 s, so partial seconds are
        // dropped.
        assertEquals("00:00:00", Screens.text(win(), R.id.main_time_));
        later(1500);
        Screens.run(3);
        assertEquals("00:00:01", Screens.text(win(), R.id.main_time_));
        // A second start while the window is open is refused with a toast.
        ft.findViewById(R.id.time_start).performClick();
        assertEquals("请先关闭原来的悬浮窗！", ShadowToast.getTextOfLatestToast());
        win().findViewById(R.id.float_viewclose).performClick();
        assertNull(win());

        ft.findViewById(R.id.time_set).performClick();
        ((NumberPicker) ft.findViewById(R.id.numberPickerSeconds)).setValue(3);
        pick(ft, R.id.time02_floattime, 1); // 倒计时
        ft.findViewById(R.id.time_start).performClick();
        // Of 3 s, 1.8 s remain after 1.2 s, which shows as 00:00:01; after 3.2 s in total the
        // countdown has ended with "done!" and "00".
        later(1200);
        idle();
        assertEquals("00:00:01", Screens.text(win(), R.id.main_time_));
        later(2000);
        idle();
        assertEquals("done!", Screens.text(win(), R.id.main_time_));
        assertEquals("00", Screens.text(win(), R.id.main_millSecond_));
    }

    @Test
    public void timerRefusesZeroEndsAndReloadsOnTap() {
        // With reload_switch on, a tap on a finished timer's time text restarts it.
        app().setBooleanData("reload_switch", true);
        FloatTime ft = floatTime();
        ft.findViewById(R.id.time_set).performClick();
        idle();
        // All pickers at zero: the start is refused with a toast and no window appears.
        ft.findViewById(R.id.time_start).performClick();
        assertEquals("请选择时间！", ShadowToast.getTextOfLatestToast());
        assertNull(win());

        ((NumberPicker) ft.findViewById(R.id.numberPickerSeconds)).setValue(2); // 计时
        ft.findViewById(R.id.time_start).performClick();
        ((NumberPicker) ft.findViewById(R.id.numberPickerSeconds)).setValue(1);
        ft.findViewById(R.id.time_start).performClick(); // refused: the running window keeps 2 s
        assertEquals("请先关闭原来的悬浮窗！", ShadowToast.getTextOfLatestToast());
        ft.findViewById(R.id.time_counter).performClick();
        ft.findViewById(R.id.time_start).performClick(); // refused: a tap still reloads the 2 s timer
        // The 2 s count shows 00:00:01 at 1.9 s. At 2.1 s it shows "done", without the countdown's
        // exclamation mark, and it still shows that a second later.
        later(1900);
        Screens.run(3);
        assertEquals("00:00:01", Screens.text(win(), R.id.main_time_));
        later(200);
        Screens.run(10);
        assertEquals("done", Screens.text(win(), R.id.main_time_));
        later(1000);
        Screens.run(10);
        assertEquals("done", Screens.text(win(), R.id.main_time_));
        // Tapping the time text restarts from 00:00:00, and the timer ends again once 2 s have
        // passed.
        win().findViewById(R.id.main_time_).performClick();
        Screens.run(5);
        assertEquals("00:00:00", Screens.text(win(), R.id.main_time_));
        later(2100);
        Screens.run(10);
        assertEquals("done", Screens.text(win(), R.id.main_time_));
    }

    @Test
    public void countdownEndVibratesOnlyWhenSwitchOn() {
        Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
        FloatTime ft = floatTime();
        ft.findViewById(R.id.time_set).performClick();
        ((NumberPicker) ft.findViewById(R.id.numberPickerSeconds)).setValue(1);
        pick(ft, R.id.time02_floattime, 1);
        // Runs the same 1 s countdown with the switch off and then on; the shadow reports 0 ms
        // until vibrate(666) has been called.
        for (boolean vibrate : new boolean[]{false, true}) {
            app().setBooleanData("vibrator_switch", vibrate);
            ft.findViewById(R.id.time_start).performClick();
            later(1100);
            idle();
            assertEquals("done!", Screens.text(win(), R.id.main_time_));
            assertEquals(vibrate ? 666 : 0, shadowOf(vibrator).getMilliseconds());
            // Closing the window frees the single slot for the next start.
            win().findViewById(R.id.float_viewclose).performClick();
        }
    }

    // job 11
    @Test
    public void vipLooksReachTheWindow() throws Exception {
        // The VIP flag alone, with no sessionID, unlocks the look options in this test.
        app().getSharedPreferences("YYPaySDK", 0).edit().putBoolean("vip", true).commit();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A valid 40×20 PNG and an undecodable file in Pictures supply the local picture list.
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "bg.png"))) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "bad.png"))) {
            out.write("not an image".getBytes());
        }
        ShadowBitmapFactory.setAllowInvalidImageData(false); // decodes as on a device
        FloatTime ft = floatTime();
        pick(ft, R.id.time01_fontcolor, 1); // 自定义: the colour picker
        ((EditText) ((ViewGroup) dialog().findViewById(android.R.id.custom)).getChildAt(0)).setText("#FF00FF00");
        press(AlertDialog.BUTTON_POSITIVE);
        pick(ft, R.id.time01_bacstyle, 2); // 本地图片: storage question, then the picture list
        press(AlertDialog.BUTTON_POSITIVE);
        idle();
        shadowOf(dialog()).clickOnItem(0); // bad.png can't be decoded: the pick is ignored
        // Picking another style and then the picture style again brings back the storage question
        // and the list.
        pick(ft, R.id.time01_bacstyle, 0);
        pick(ft, R.id.time01_bacstyle, 2);
        press(AlertDialog.BUTTON_POSITIVE);
        idle();
        // Item 1, the valid PNG, is picked this time.
        shadowOf(dialog()).clickOnItem(1);
        for (int i = 0; i < 4; i++) biggerText(ft); // 16 → 20
        ft.findViewById(R.id.time_start).performClick();
        TextView time = win().findViewById(R.id.main_time_);
        assertEquals(0xFF00FF00, time.getCurrentTextColor());
        assertEquals(36f, time.getTextSize(), 0);
        // The chosen picture reaches the window as a RoundedImageDrawable background.
        assertTrue(win().findViewById(R.id.float_viewre01).getBackground() instanceof RoundedImageDrawable);
    }

    @Test
    public void looksAreVipGatedAfterFreeSelections() {
        FloatTime ft = floatTime(); // the two first selections reported used the free count
        // Not signed in: confirming the gate dialog opens the sign-in page.
        pick(ft, R.id.time01_fontcolor, 1);
        press(AlertDialog.BUTTON_POSITIVE);
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(ft).getNextStartedActivity().getComponent().getClassName());
        // With a session but no VIP, the same kind of choice leads to the pay page.
        app().getSharedPreferences("YYPaySDK", 0).edit().putString("sessionID", "s").commit();
        pick(ft, R.id.time01_bacstyle, 1);
        press(AlertDialog.BUTTON_POSITIVE);
        idle();
        assertEquals(PayVIPActivity.class.getName(), shadowOf(ft).getNextStartedActivity().getComponent().getClassName());
        pick(ft, R.id.time01_fontcolor, 0);
        AlertDialog gate = dialog();
        press(AlertDialog.BUTTON_NEGATIVE); // the ad stand-in shows nothing and unlocks nothing
        idle();
        // The font size control is gated too and opens a fresh dialog.
        biggerText(ft);
        assertNotSame(gate, dialog());
        press(AlertDialog.BUTTON_NEGATIVE);
        idle();

        ShadowAlertDialog.reset();
        ft.findViewById(R.id.time_set).performClick(); // panel 2 starts its own free count
        idle();
        assertNull(dialog());
        // On panel 2 this pick raises the gate dialog titled "温馨提示".
        pick(ft, R.id.time02_bacstyle, 1);
        assertEquals("温馨提示", shadowOf(dialog()).getTitle());
        ((NumberPicker) ft.findViewById(R.id.numberPickerSeconds)).setValue(5);
        ft.findViewById(R.id.time_start).performClick(); // not applied: default size and colour
        // 32 px is the text size the window gets from the default font setting.
        assertEquals(32f, ((TextView) win().findViewById(R.id.main_time_)).getTextSize(), 0);
    }
}
