// Stand-in for Tencent Bugly's entry point: the real one reports to its servers, which no run here
// may reach; this one keeps what init was given.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class Bugly {
    private static boolean developmentDevice;
    private static String appId;
    private static CrashReport.UserStrategy strategy;

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    public static void init(Context context, String id, boolean debug, CrashReport.UserStrategy userStrategy) {
        appId = id;
        strategy = userStrategy;
    }
}
