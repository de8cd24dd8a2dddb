/*
 * Robolectric tests of the main page's side drawer and title bar. Each test opens MainActivity,
 * clicks drawer entries, and checks what follows: the activity intent, dialog, toast, clipboard
 * text or view visibility. Small helpers click a view and fetch the next started intent through
 * Screens, compare an intent's target class, confirm the latest alert dialog and read the
 * clipboard. Login and VIP state come either from the login page or from the test writing the
 * "YYPaySDK" preferences. Tests then pause and resume the page so it redraws before they check the
 * account views.
 */
package com.selvobex.hovercountdown;

import static com.selvobex.hovercountdown.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.hovercountdown.AD.ADSDK;
import com.selvobex.hovercountdown.Page.Set_main;
import com.selvobex.hovercountdown.wxapi.AboutUsActivity;
import com.selvobex.hovercountdown.wxapi.DelUserActivity;
import com.selvobex.hovercountdown.wxapi.LoginActivity;
import com.selvobex.hovercountdown.wxapi.PayVIPActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Relies on the runner having created the application before this field is initialised.
     */
    Context app = HoverCountdownApplication.getContext();
    /**
     * Base address of the hosted pages; the policy links in the drawer are expected to be this
     * plus a file name.
     */
    static final String PAGES = ADSDK.HOST + "/" + ADSDK.appFlag;

    /**
     * Clicks the view and returns the next activity intent that Screens records for this activity,
     * or null if none was started.
     */
    static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        return Screens.next(a);
    }

    /**
     * Compares full class names; an intent with no component throws NullPointerException here
     * instead of failing the assertion.
     */
    static void is(Class<?> cls, Intent i) {
        assertEquals(cls.getName(), i.getComponent().getClassName());
    }

    static int vis(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    // confirms the latest dialog and lets its click run
    static AlertDialog confirm() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.run(50);
        return d;
    }

    String clip() {
        // Reads the text of item 0 of the primary clip; it throws if nothing has been copied.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    // job 6
    @Test
    public void titleBarOpensDrawerAndMenuThanks() {
        MainActivity m = Screens.open(MainActivity.class);
        TitleBarView bar = m.findViewById(R.id.main_title_bar);
        // Child 0 of the title bar opens the start drawer.
        bar.getChildAt(0).performClick();
        assertTrue(((DrawerLayout) m.findViewById(R.id.traffic_manage_drawer_layout)).isDrawerOpen(Gravity.START));
        // Child 2 is visible for a user without VIP, and clicking it shows the thank-you toast.
        assertEquals(View.VISIBLE, bar.getChildAt(2).getVisibility());
        bar.getChildAt(2).performClick();
        assertEquals("感谢支持！", ShadowToast.getTextOfLatestToast());
    }

    // job 7: signed out, sign in, copy id, pay page, delete page, log out
    @Test
    public void accountSignInAndOut() {
        // The signed-in user id shown later must equal this value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
        // Built with a controller instead of Screens.open so the test can pause and resume the
        // page to refresh its account views.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        MainActivity m = c.get();
        // Signed out: the header shows the sign-in prompts and hides logout, account deletion and
        // the VIP box.
        assertEquals("登录账号", text(m.getWindow().getDecorView(), R.id.id_user_name));
        assertEquals("登录账号，畅享专属权益", text(m.getWindow().getDecorView(), R.id.id_offtime));
        assertEquals(View.GONE, vis(m, R.id.id_login_out));
        assertEquals(View.GONE, vis(m, R.id.id_del_user));
        assertEquals(View.GONE, vis(m, R.id.id_vip_layout));

        LoginActivity login = Screens.open(LoginActivity.class, tap(m, R.id.id_login_layout));
        ((ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        assertTrue(login.isFinishing());
        // Pause and resume make MainActivity redraw its account section from the new login state.
        c.pause().resume();
        assertEquals("dev42", text(m.getWindow().getDecorView(), R.id.id_user_id));
        assertEquals(View.VISIBLE, vis(m, R.id.id_user_id_layout));
        // Signed in without VIP, the tier line reads as an ordinary user and the VIP box appears.
        assertEquals("普通用户", text(m.getWindow().getDecorView(), R.id.id_offtime));
        assertEquals(View.VISIBLE, vis(m, R.id.id_vip_layout));
        // The copy button puts the shown user id on the clipboard.
        m.findViewById(R.id.id_user_id_copy).performClick();
        assertEquals("dev42", clip());
        // Once signed in, the VIP box opens the pay page instead of the sign-in page checked in
        // payPageNeedsLogin.
        is(PayVIPActivity.class, tap(m, R.id.id_vip_layout));
        is(DelUserActivity.class, tap(m, R.id.id_del_user));

        // Logout asks first; confirm clicks the positive button and lets the click's work run,
        // after which the header is back in its signed-out state.
        m.findViewById(R.id.id_login_out).performClick();
        assertEquals("您是否要退出登录么？", shadowOf(confirm()).getMessage());
        assertEquals("登录账号", text(m.getWindow().getDecorView(), R.id.id_user_name));
        assertEquals(View.GONE, vis(m, R.id.id_user_id_layout));
        assertEquals(View.GONE, vis(m, R.id.id_login_out));
    }

    // checkLogin: signed out, the VIP box opens the sign-in page and no pay page
    @Test
    public void payPageNeedsLogin() {
        MainActivity m = Screens.open(MainActivity.class);
        // With no sessionID stored, the VIP box starts only the sign-in page, and the assertNull
        // shows that no second activity follows.
        is(LoginActivity.class, tap(m, R.id.id_vip_layout));
        assertNull(Screens.next(m));
    }

    // freshView's VIP branches (set by the test): expiry date, "21…" as permanent; no ad menu
    @Test
    public void vipShowsExpiryOrPermanent() {
        // A sessionID together with vip true marks a signed-in VIP user whose expiry is the
        // offTime string.
        app.getSharedPreferences("YYPaySDK", 0).edit().putString("sessionID", "s").putBoolean("vip", true).putString("offTime", "2099-01-01").commit();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        MainActivity m = c.get();
        assertEquals("到期时间：2099-01-01", text(m.getWindow().getDecorView(), R.id.id_offtime));
        assertEquals(View.VISIBLE, vis(m, R.id.id_vip_yes));
        assertEquals(View.GONE, vis(m, R.id.id_vip_layout));
        // For a VIP user, child 2 of the title bar is hidden.
        assertEquals(View.GONE, ((TitleBarView) m.findViewById(R.id.main_title_bar)).getChildAt(2).getVisibility());
        // Only the stored expiry string changes; the pause and resume make the page read it again.
        app.getSharedPreferences("YYPaySDK", 0).edit().putString("offTime", "2199-12-31").commit();
        c.pause().resume();
        assertEquals("到期时间：永久会员", text(m.getWindow().getDecorView(), R.id.id_offtime));
    }

    // job 8
    @Test
    public void drawerLinks() {
        // Walks every drawer link: web pages with title and url extras, about, settings, the store
        // page, the share chooser, feedback mail, and exit.
        MainActivity m = Screens.open(MainActivity.class);
        WebViewActivity web = Screens.open(WebViewActivity.class, tap(m, R.id.id_private));
        TitleBarView bar = web.findViewById(R.id.web_titlebar);
        assertEquals("《隐私政策》", ((TextView) bar.getChildAt(1)).getText().toString());
        // The WebView shadow records the address that WebViewActivity.init loaded.
        assertEquals(PAGES + "/private.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Back in the web page's title bar finishes only that page.
        bar.getChildAt(0).performClick();
        assertTrue(web.isFinishing());
        // The service agreement is checked through the intent's extras alone, without opening the
        // page.
        Intent i = tap(m, R.id.id_server);
        assertEquals("《服务协议》", i.getStringExtra("title"));
        assertEquals(PAGES + "/server.html", i.getStringExtra("url"));
        is(AboutUsActivity.class, tap(m, R.id.id_about_us));
        is(Set_main.class, tap(m, R.id.id_set));
        // The update row starts an intent whose data is the store URI for this package.
        assertEquals("market://details?id=com.selvobex.hovercountdown", tap(m, R.id.id_bt_update).getDataString());
        assertEquals("当前版本1.0", ((TextView) ((ViewGroup) m.findViewById(R.id.id_bt_update)).getChildAt(1)).getText().toString());
        // Share wraps its text intent in a chooser; the inner intent's text ends with this package
        // name.
        Intent share = tap(m, R.id.id_bt_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("apkName=com.selvobex.hovercountdown"));

        // Feedback asks first. Confirming copies the mail address to the clipboard and starts a
        // mailto intent whose subject and body carry the app name and phone details.
        m.findViewById(R.id.id_bt_quetion).performClick();
        confirm();
        Intent mail = Screens.next(m);
        assertEquals("feedback@app.example", clip());
        assertEquals("mailto:feedback@app.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("《悬浮倒计时》"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("【手机版本】: Android"));

        // A second open page shows that exit finishes other registered pages along with the main
        // page.
        Activity other = Screens.open(AboutUsActivity.class);
        m.findViewById(R.id.id_bt_exit).performClick();
        assertTrue(m.isFinishing() && other.isFinishing());
    }

    // job 9: the Set_Enity rows in order, each running its set_click case
    @Test
    public void settingsListRows() {
        MainActivity m = Screens.open(MainActivity.class);
        // Layout is forced so the RecyclerView binds its rows before they are counted.
        Screens.layout(m);
        RecyclerView rv = m.findViewById(R.id.set_items);
        String[] names = {"问题反馈", "检测更新", "隐私政策", "服务协议", "个人信息收集清单", "第三方信息共享清单", "设置"};
        assertEquals(7, rv.getChildCount());
        StringBuilder seen = new StringBuilder();
        for (int k = 0; k < 7; k++) {
            ViewGroup row = (ViewGroup) rv.getChildAt(k);
            assertEquals(names[k], ((TextView) row.getChildAt(1)).getText().toString());
            // Rows 4 and 5 hide their child 0, while the other rows show it.
            assertEquals(k == 4 || k == 5 ? View.GONE : View.VISIBLE, row.getChildAt(0).getVisibility());
            // Reset so that a null latest dialog means this row's click opened none.
            ShadowAlertDialog.reset();
            row.performClick();
            Intent i = Screens.next(m);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // Each row adds one token: the dialog title when no intent started, the data URI for
            // an implicit intent, or the title extra plus the short class name for an explicit
            // one. The settings row passes no title, which gives "null.Page.Set_main".
            seen.append(i == null ? shadowOf(d).getTitle() : i.getComponent() == null ? i.getDataString() : i.getStringExtra("title") + i.getComponent().getShortClassName()).append('|');
        }
        assertEquals("联系我们|market://details?id=com.selvobex.hovercountdown|《隐私政策》.WebViewActivity|《服务协议》.WebViewActivity|"
                + "个人信息收集清单|第三方信息共享清单|null.Page.Set_main|", seen.toString());
    }
}
