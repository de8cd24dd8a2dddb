// Stand-in for com.youyi's permission SDK: maker check, overlay and storage permission checks
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.youyi.yyviewsdklibrary.YYSDK;

public class YYPerUtils {
    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    //    悬浮窗权限
    public static boolean hasOp() {
        return Settings.canDrawOverlays(YYSDK.getContext());
    }

    //    读写存储权限
    public static boolean hasSD() {
        Context context = YYSDK.getContext();
        return context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
