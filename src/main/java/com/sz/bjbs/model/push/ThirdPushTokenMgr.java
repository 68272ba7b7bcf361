/*
 * Holds one vendor push token for the whole process through a static instance.
 */
package com.sz.bjbs.model.push;

/**
 * Keeps the vendor push token (Huawei, vivo or OPPO) that the IM session uses for offline pushes.
 */
public class ThirdPushTokenMgr {
    private static final ThirdPushTokenMgr INSTANCE = new ThirdPushTokenMgr();

    /**
     * Null until the first setThirdPushToken call. Each later call replaces the value.
     */
    private String thirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return INSTANCE;
    }

    public void setThirdPushToken(String token) {
        thirdPushToken = token;
    }
}
