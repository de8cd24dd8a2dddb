// Stand-in for the maker's user-info service: no user server here, it answers from the stored account.
package com.selvobex.hovercountdown.wxapi;

import com.selvobex.hovercountdown.AD.OnBasicListener;

public class HttpUtilXYPro {
    private static final HttpUtilXYPro instance = new HttpUtilXYPro();

    public static HttpUtilXYPro getInstance() {
        return instance;
    }

    //    本机账号即为最新，且不会过期
    public void findUserBean(OnBasicListener listener, OnOffLine offLine) {
        listener.result(true, "");
        offLine.result(false);
    }

    public interface OnOffLine {
        void result(boolean offLine);
    }
}
