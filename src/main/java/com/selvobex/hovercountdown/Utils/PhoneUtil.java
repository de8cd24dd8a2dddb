/*
 * Static getters for the device model, brand and OS release, the app's versionName, and the secure
 * ANDROID_ID. Values come from Build, the package manager and system settings; the version lookup
 * uses the application context.
 */
package com.selvobex.hovercountdown.Utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.selvobex.hovercountdown.HoverCountdownApplication;

/*
 * 手机信息
 * */
public class PhoneUtil {
    //    手机型号
    public static String getModel() {
        return Build.MODEL;
    }

    //    手机品牌
    public static String getBrand() {
        return Build.BRAND;
    }

    //    系统版本
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    //    应用版本
    public static String getVersion() {
        Context context = HoverCountdownApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string if the package manager cannot find this package.
            return "";
        }
    }

    //    设备id
    public static String getIMEI(Context context) {
        // Returns Settings.Secure.ANDROID_ID for the given context, a value that on recent Android
        // is scoped to the app's signing key and user, not to the hardware.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
