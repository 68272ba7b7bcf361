/*
 * Receives OPPO push callbacks and passes a successful register id to the ThirdPushTokenMgr
 * singleton. createNotificationChannel is a separate step: it prepares the oppo_push channel that
 * notifications on Android 8.0 and later need.
 */
package com.sz.bjbs.model.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.heytap.msp.push.callback.ICallBackResultService;

/**
 * OPPO push registration: hands the register id on to ThirdPushTokenMgr.
 */
public class OPPOPushImpl implements ICallBackResultService {
    private static final String CHANNEL_ID = "oppo_push";

    /**
     * Channels exist only from API 26 (O) on. On older systems the method does nothing. Calling it
     * again with the same id leaves an existing channel's importance unchanged.
     */
    public void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "消息通知",
                    NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    @Override
    public void onRegister(int responseCode, String registerID) {
        // Only code 0 hands the id on. Any other code is ignored, so the token stored earlier
        // stays in place.
        if (responseCode == 0) {
            ThirdPushTokenMgr.getInstance().setThirdPushToken(registerID);
        }
    }

    @Override
    public void onUnRegister(int responseCode) {
    }

    @Override
    public void onError(int errorCode, String message) {
    }
}
