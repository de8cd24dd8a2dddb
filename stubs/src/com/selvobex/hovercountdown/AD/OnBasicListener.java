// Stand-in for the maker's ad SDK's result callback.
package com.selvobex.hovercountdown.AD;

public interface OnBasicListener {
    void result(boolean success, String message);
}
