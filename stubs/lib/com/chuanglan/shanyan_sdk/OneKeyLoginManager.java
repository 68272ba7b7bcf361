// Stand-in for the ShanYan one-tap login SDK; the SIM's number is system property onekey.mobile.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private static final String NO_SIM = "{\"innerDesc\":\"no SIM number\"}";

    private String appId;
    private ShanYanUIConfig uiConfig;
    private boolean loadingVisible;
    private boolean authPageOpen;
    private OpenLoginAuthListener openListener;
    private OneKeyLoginListener loginListener;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    private static String mobile() {
        String m = System.getProperty("onekey.mobile");
        return m == null || m.isEmpty() ? null : m;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void init(Context context, String appId, InitListener listener) {
        this.appId = appId;
        boolean ok = mobile() != null;
        post(() -> listener.getInitStatus(ok ? 1022 : 1023, ok ? "{\"appId\":\"" + appId + "\"}" : NO_SIM));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        boolean ok = mobile() != null;
        post(() -> listener.getPhoneInfoStatus(ok ? 1022 : 1023, ok ? "{}" : NO_SIM));
    }

    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
        // The landscape theme is dropped here; the ShanYan SDK uses it when the auth page shows in
        // landscape.
        uiConfig = portrait;
    }

    /**
     * finishOnLogin is ignored, so authPageOpen stays true after login; in the ShanYan SDK, true
     * closes the auth page once login is tapped.
     */
    public void openLoginAuth(boolean finishOnLogin, OpenLoginAuthListener open, OneKeyLoginListener login) {
        openListener = open;
        loginListener = login;
        String m = mobile();
        post(() -> {
            authPageOpen = m != null;
            if (openListener != null) {
                openListener.getOpenLoginAuthStatus(m != null ? 1000 : 1023, m != null ? "{}" : NO_SIM);
            }
            // The user taps the login button on the auth page.
            if (m != null && loginListener != null) {
                loadingVisible = true;
                loginListener.getOneKeyLoginStatus(1000, "{\"token\":\"onekey:" + m + "\"}");
            }
        });
    }

    public void setLoadingVisibility(boolean visible) {
        loadingVisible = visible;
    }

    public void finishAuthActivity() {
        authPageOpen = false;
        loadingVisible = false;
    }

    public void removeAllListener() {
        openListener = null;
        loginListener = null;
    }
}
