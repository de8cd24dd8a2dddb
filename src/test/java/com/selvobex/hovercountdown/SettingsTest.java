/*
 * Robolectric checks of the settings page Set_main and of LiveWallpaperService: choices are
 * stored, shown again on reopening and used by the floating window; the wallpaper switch asks,
 * requests permissions, opens the system chooser and follows the actual wallpaper; each spinner
 * ignores its own first report; and the engine reports itself shown. Spinners are moved with
 * setSelection and a manual layout pass while the real-selection property is on, so their
 * listeners fire as on a device. Dialogs and toasts are read from Robolectric's shadows, and
 * Floatmanager's window is removed after each test.
 */
package com.selvobex.hovercountdown;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static com.selvobex.hovercountdown.Screens.idle;
import static com.selvobex.hovercountdown.Screens.on;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.*;
import android.service.wallpaper.*;
import android.view.*;
import android.widget.*;

import com.selvobex.hovercountdown.CustomView.Floatmanager;
import com.selvobex.hovercountdown.Page.Set_main;
import com.selvobex.hovercountdown.Tools.LiveWallpaperService;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

// Set_main has no endless handler: idling is fine until MainActivity opens
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static final String HINT = "重新打开悬浮球即可生效！";
    HoverCountdownApplication app = HoverCountdownApplication.getInstance();

    // else Robolectric's Spinner.setSelection(int) calls the listener at once, as Android never does
    static final String REAL = "robolectric.useRealSpinnerSelection";
    /**
     * The property is set before any activity is built and cleared in tearDown, so only these
     * tests see it.
     */
    @Before
    public void realSpinners() { System.setProperty(REAL, "true"); }

    @After
    public void tearDown() { System.clearProperty(REAL); Floatmanager.remove(); }

    static int color(Set_main s, int id) { return ((ColorDrawable) s.findViewById(id).getBackground()).getColor(); }
    // a user's pick, reported at the next layout pass
    static void pick(Set_main s, int id, int pos) {
        ((Spinner) ((ViewGroup) s.findViewById(id)).getChildAt(1)).setSelection(pos);
        // Child 1 of the row is the Spinner; its selection reaches the listener only during
        // layout, and idle then runs any queued work, such as showing the colour dialog.
        Screens.layout(s);
        idle();
    }
    static Set_main open() {
        // The layout pass and idle deliver each spinner's first selection report, which the page
        // must skip without a dialog or toast.
        Set_main s = Robolectric.setupActivity(Set_main.class);
        Screens.layout(s);
        idle();
        return s;
    }
    static AlertDialog dlg() { return ShadowAlertDialog.getLatestAlertDialog(); }
    static void tap(AlertDialog d, int button) { d.getButton(button).performClick(); idle(); }
    void chooser(Intent i) {
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, i.getAction());
        assertEquals(new ComponentName(app, LiveWallpaperService.class),
                i.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    // job 12
    @Test
    public void settingsAreStoredShownAgainAndUsed() {
        Set_main s = open();
        // Position 1 of the text-colour spinner opens a dialog whose view is an EditText; pressing
        // OK with #FF00FF00 paints the preview in that colour.
        pick(s, R.id.setmain_t, 1);
        AlertDialog d = dlg();
        ((EditText) shadowOf(d).getView()).setText("#FF00FF00");
        tap(d, BUTTON_POSITIVE);
        assertEquals(0xFF00FF00, color(s, R.id.setmain_tclor));
        int[] ids = {R.id.setmain_float, R.id.setmain_compulsion, R.id.setmain_vibrator, R.id.setmain_reload};
        // There are five toasts, all the same hint: one for the colour and one for each of the
        // four switch rows.
        for (int id : ids) s.findViewById(id).performClick();
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals(HINT, ShadowToast.getTextOfLatestToast());
        for (String k : new String[]{"float_T", "Milliseconds_switch", "compulsion_password", "vibrator_switch", "reload_switch"})
            assertTrue(k, app.getBooleanData(k));
        // 0xFF00FF00 is stored as a signed decimal int: -(0x00FF0100) = -16711936.
        assertEquals("-16711936", app.getStringData("float_tcolor"));
        Set_main again = open();
        // The first row is stored as Milliseconds_switch true, yet it reopens unchecked; the other
        // three reopen checked.
        assertFalse(on(again, ids[0]));
        assertTrue(on(again, ids[1]) && on(again, ids[2]) && on(again, ids[3]));
        assertEquals(0xFF00FF00, color(again, R.id.setmain_tclor));
        // MainActivity starts the endless clock, so from here tasks are run by count instead of
        // with idle.
        MainActivity main = Screens.open(MainActivity.class);
        Screens.run(3);
        main.findViewById(R.id.id_set).performClick();
        assertEquals(Set_main.class.getName(), Screens.next(main).getComponent().getClassName());
        // With overlay permission granted, the float button shows the window; its view, read from
        // Floatmanager's static field, hides the hundredths and uses the stored text colour.
        ShadowSettings.setCanDrawOverlays(true);
        main.findViewById(R.id.main_float).performClick();
        View f = ReflectionHelpers.getStaticField(Floatmanager.class, "mContentView");
        assertEquals(View.GONE, f.findViewById(R.id.main_millSecond_).getVisibility());
        assertEquals(0xFF00FF00, ((TextView) f.findViewById(R.id.main_time_)).getCurrentTextColor());
    }

    // job 13
    @Test
    public void wallpaperGuardAsksOpensChooserAndMirrors() throws Exception {
        ActivityController<Set_main> c = Robolectric.buildActivity(Set_main.class).setup();
        Set_main s = c.get();
        int W = R.id.setmain_walling;
        View guard = s.findViewById(W);
        // Tap and cancel: the switch stays off and nothing starts.
        guard.performClick();
        tap(dlg(), BUTTON_NEGATIVE);
        assertFalse(on(s, W));
        assertNull(Screens.next(s));
        // Tap and confirm: permissions are requested, and an empty result fed straight back still
        // leads to the live-wallpaper chooser.
        guard.performClick();
        tap(dlg(), BUTTON_POSITIVE);
        assertEquals(13056, shadowOf(s).getLastRequestedPermission().requestCode);
        s.onRequestPermissionsResult(13056, new String[0], new int[0]);
        chooser(Screens.next(s));
        guard.performClick(); // off: WallpaperManager.clear()
        assertFalse(on(s, W));
        shadowOf(s.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.SET_WALLPAPER_COMPONENT");
        // With the permissions granted, a tap goes straight to the chooser with no dialog to
        // answer.
        guard.performClick();
        chooser(Screens.next(s));
        // Each resume sets the switch from the actual wallpaper: off until LiveWallpaperService is
        // the wallpaper component, and on once it is.
        c.pause().resume();
        assertFalse(on(s, W));
        WallpaperManager.getInstance(s).setWallpaperComponent(new ComponentName(s, LiveWallpaperService.class));
        c.pause().resume();
        assertTrue(on(s, W));
    }

    // each spinner skips only its own first report; then 默认 stores border04's id, 自定义 opens the picker
    @Test
    public void spinnersSkipOnlyTheirOwnFirstSelection() {
        Set_main s = open();
        assertNull(dlg());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Position 1 opens the picker and is cancelled; the later position 0 is then handled in
        // full, storing the string, using border04 as the background and showing a toast.
        pick(s, R.id.setmain_b, 1);
        tap(dlg(), BUTTON_NEGATIVE);
        pick(s, R.id.setmain_b, 0);
        assertEquals("2131230850", app.getStringData("float_bcolor"));
        assertEquals(R.drawable.border04, shadowOf(s.findViewById(R.id.setmain_bclor).getBackground()).getCreatedFromResId());
        assertEquals(HINT, ShadowToast.getTextOfLatestToast());
    }

    // a stored colour comes back without reopening the picker, and the next pick after a resume counts
    @Test
    public void resumeRestoresCustomColour() {
        app.setBooleanData("float_T", true);
        app.setStringData("float_tcolor", "-256");
        ActivityController<Set_main> c = Robolectric.buildActivity(Set_main.class).setup();
        Set_main s = c.get();
        Screens.layout(s);
        idle();
        // -256 is 0xFFFFFF00 as a signed int, so the stored colour is shown without reopening the
        // picker.
        assertEquals(0xFFFFFF00, color(s, R.id.setmain_tclor));
        assertNull(dlg());
        // After a pause and resume the next pick still counts: position 0 sets float_T false and
        // stores the same string that the border spinner's position 0 stored.
        c.pause().resume();
        pick(s, R.id.setmain_t, 0);
        assertFalse(app.getBooleanData("float_T"));
        assertEquals("2131230850", app.getStringData("float_tcolor"));
    }

    // Android 14+ refuses the wallpaper to apps without MANAGE_EXTERNAL_STORAGE; Robolectric reads it
    @Implements(WallpaperManager.class)
    public static class RefusingWallpaperManager extends ShadowWallpaperManager {
        /**
         * The field is static so the test can switch it between loop passes; when it is false, the
         * real WallpaperManager.getDrawable runs.
         */
        static boolean refuse;
        @RealObject WallpaperManager real;
        @Implementation
        protected Drawable getDrawable() {
            if (refuse) throw new SecurityException("READ_WALLPAPER_INTERNAL");
            return Shadow.directlyOn(real, WallpaperManager.class, "getDrawable");
        }
    }

    // the service, attached as the system attaches it, draws its surface and reports it shown,
    // whether the wallpaper can be read or not
    @Test
    @Config(shadows = RefusingWallpaperManager.class)
    public void wallpaperEngineDrawsWhenVisible() throws Exception {
        for (boolean refuse : new boolean[]{false, true}) {
            RefusingWallpaperManager.refuse = refuse;
            LiveWallpaperService svc = Robolectric.buildService(LiveWallpaperService.class).create().get();
            boolean[] shown = {false};
            // Only engineShown acts in this connection; it sets the flag that is checked after
            // idle.
            IWallpaperService.Stub.asInterface(svc.onBind(new Intent(WallpaperService.SERVICE_INTERFACE))).attach(
                    new IWallpaperConnection.Stub() {
                        public void attachEngine(IWallpaperEngine e, int d) {}
                        public void engineShown(IWallpaperEngine e) { shown[0] = true; }
                        public ParcelFileDescriptor setWallpaper(String n) { return null; }
                        public void onWallpaperColorsChanged(WallpaperColors c, int d) {}
                        public void onLocalWallpaperColorsChanged(RectF a, WallpaperColors c, int d) {}
                    }, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, false, 1080, 1920, new Rect(), 0,
                    WallpaperManager.FLAG_SYSTEM, null);
            idle();
            assertTrue(shown[0]);
        }
    }
}
