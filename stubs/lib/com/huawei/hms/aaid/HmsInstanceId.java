// Stand-in for Huawei HMS push's token source: a token derived from app id and package, "" with no app id.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /**
     * Returns at once with no network call or ApiException, unlike HMS, whose getToken blocks on
     * the network.
     */
    public String getToken(String appId, String scope) {
        if (appId == null || appId.isEmpty()) {
            return "";
        }
        return "hms-" + appId + "-" + context.getPackageName();
    }
}
