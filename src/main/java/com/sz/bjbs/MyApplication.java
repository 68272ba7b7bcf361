/*
 * Sets up the app-wide libraries once per process and keeps a static map through which screens
 * pass values on.
 */
package com.sz.bjbs;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import http.HttpClient;

public class MyApplication extends Application {
    /** Values that screens hand on to later screens while the app runs. */
    private static final Map<String, Object> values = new HashMap<>();

    /**
     * put replaces any earlier value under the same key. HashMap accepts a null key or value.
     */
    public static void putValue(String key, Object value) {
        values.put(key, value);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, so storage, image loading and the base
        // URL are ready when the first screen uses them.
        Utils.init(this);
        MMKV.initialize(this);
        Fresco.initialize(this);
        HttpClient.setBaseUrl(AppConfig.getServerUrl());
    }
}
