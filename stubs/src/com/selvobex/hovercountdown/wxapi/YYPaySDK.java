// Stand-in for the maker's billing and sign-in SDK: signs in on this device only, never grants VIP.
package com.selvobex.hovercountdown.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selvobex.hovercountdown.HoverCountdownApplication;

public class YYPaySDK {
    private static final YYPaySDK instance = new YYPaySDK();

    public static YYPaySDK getInstance() {
        return instance;
    }

    //    账号存储
    static SharedPreferences getData(Context context) {
        return context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE);
    }

    //    未登录：打开登录页并返回true
    public boolean checkLogin(Activity activity) {
        if (TextUtils.isEmpty(getSessionID(activity))) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return true;
        }
        return false;
    }

    public static String getSessionID(Context context) {
        return getData(context).getString("sessionID", "");
    }

    public static boolean getLoginByWx(Context context) {
        return getData(context).getBoolean("loginByWx", false);
    }

    public static String getWxNickName(Context context) {
        return getData(context).getString("wxNickName", "");
    }

    public static String getWxImg(Context context) {
        return getData(context).getString("wxImg", "");
    }

    public static boolean getVip(Context context) {
        return getData(context).getBoolean("vip", false);
    }

    public static String getOffTime(Context context) {
        return getData(context).getString("offTime", "");
    }

    //    退出登录：清空账号
    public void loginOut() {
        getData(HoverCountdownApplication.getContext()).edit().clear().commit();
    }

    public void showSureDialog(Activity activity, boolean b, String title, String message, boolean b2, boolean b3, String cancelText, String confirmText, final OnResultClickListener listener) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(true);
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(false);
                    }
                }).show();
    }

    public interface OnResultClickListener {
        void result(boolean is);
    }
}
