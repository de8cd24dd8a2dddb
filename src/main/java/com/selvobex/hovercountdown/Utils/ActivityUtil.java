/*
 * Starts the given activity class from an activity, using an explicit intent that carries no
 * extras.
 */
package com.selvobex.hovercountdown.Utils;

import android.app.Activity;
import android.content.Intent;

/*
 * 页面跳转
 * */
public class ActivityUtil {
    public static void skipActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
