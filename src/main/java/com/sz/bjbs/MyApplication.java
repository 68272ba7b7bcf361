package com.sz.bjbs;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.mmkv.MMKV;

import config.AppConfig;
import http.HttpClient;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        MMKV.initialize(this);
        Fresco.initialize(this);
        HttpClient.setBaseUrl(AppConfig.getServerUrl());
    }
}
