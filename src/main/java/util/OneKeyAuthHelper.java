/*
 * authPageOpened is a static flag that only onAuthPageOpened sets, and nothing here resets it.
 * getAuthThemeConfig returns a new default config on each call.
 */
package util;

import android.app.Activity;
import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * The one-tap login auth page: its look, and whether it has opened.
 */
public class OneKeyAuthHelper {
    public static boolean authPageOpened = false;

    public static void onAuthPageOpened() {
        authPageOpened = true;
    }

    public static ShanYanUIConfig getAuthThemeConfig(Context context, Activity activity) {
        return new ShanYanUIConfig();
    }
}
