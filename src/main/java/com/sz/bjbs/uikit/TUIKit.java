/*
 * Stores the IM settings in static fields, so init has to run before anything reads them.
 */
package com.sz.bjbs.uikit;

import android.content.Context;

import tuikit.TuiKitConfigBuilder;

/**
 * Entry of the chat UI kit: keeps the application context, the IM app id and the settings.
 */
public class TUIKit {
    private static Context appContext;
    private static int sdkAppId;
    private static TuiKitConfigBuilder.Configs configs;

    public static void init(Context context, int appId, TuiKitConfigBuilder.Configs kitConfigs) {
        // Keeps the application context rather than the given one, so the static field never holds
        // an Activity alive.
        appContext = context.getApplicationContext();
        sdkAppId = appId;
        configs = kitConfigs;
    }
}
