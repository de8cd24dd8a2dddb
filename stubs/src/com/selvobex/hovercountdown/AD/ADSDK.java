// Stand-in for the maker's ad SDK: no ad network here, so no ad is ever shown.
package com.selvobex.hovercountdown.AD;

import android.app.Activity;

public class ADSDK {
    //    隐私政策、服务协议所在的服务器（本机）
    public static String HOST = System.getProperty("hovercountdown.host", "http://localhost:8080");
    public static String appFlag = "hovercountdown";
    public static boolean mIsGDT = false;
    public static String nowCheckVersion = "";
    private static final ADSDK instance = new ADSDK();

    public static ADSDK getInstance() {
        return instance;
    }

    //    没有广告：直接回报未展示
    public void showAD(Activity activity, boolean show, OnADFinishListener listener) {
        listener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean success);
    }
}
