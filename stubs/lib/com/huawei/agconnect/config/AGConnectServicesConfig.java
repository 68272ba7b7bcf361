// Stand-in for Huawei AGConnect's config reader: path a/b is system property agconnect.a.b ("" unset).
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        // No agconnect-services.json is read, unlike AGConnect, whose values come from that file.
        return System.getProperty("agconnect." + path.replace('/', '.'), "");
    }
}
