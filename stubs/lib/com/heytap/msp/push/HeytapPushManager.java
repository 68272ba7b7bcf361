// Stand-in for OPPO (HeyTap) push: supported on OPPO-family brands (Build.MANUFACTURER/BRAND).
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.Locale;

public class HeytapPushManager {
    private static boolean debug;

    public static void init(Context context, boolean debugMode) {
        debug = debugMode;
    }

    public static boolean isSupportPush(Context context) {
        String b = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ROOT);
        return b.contains("oppo") || b.contains("realme") || b.contains("oneplus");
    }

    /**
     * appKey and appSecret are ignored here, so any keys register; HeyTap push checks them against
     * the app's registration.
     */
    public static void register(Context context, String appKey, String appSecret,
            ICallBackResultService callback) {
        boolean ok = isSupportPush(context);
        String id = "oppo-" + context.getPackageName();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                callback.onRegister(0, id);
            } else {
                callback.onError(-1, "push not supported on this device");
            }
        });
    }

    public static void requestNotificationPermission() {
    }
}
