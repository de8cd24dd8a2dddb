/*
 * Opens the system overlay-permission screen for this package through startActivityForResult,
 * using MainActivity.REQUEST_OVERLAY as the request code.
 */
package com.selvobex.hovercountdown.Tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.selvobex.hovercountdown.MainActivity;

public class FloatTool {
    //    打开悬浮窗权限页，结果在onActivityResult(REQUEST_OVERLAY)
    public static void RequestOverlayPermission(Activity activity) {
        // The package: URI opens this app's own entry rather than the full list of apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, MainActivity.REQUEST_OVERLAY);
    }
}
