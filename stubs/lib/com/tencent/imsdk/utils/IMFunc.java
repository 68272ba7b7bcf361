// Stand-in for Tencent IM's brand checks, read from Build.MANUFACTURER and Build.BRAND.
package com.tencent.imsdk.utils;

import android.os.Build;

import java.util.Locale;

public class IMFunc {
    private static boolean brand(String... names) {
        String b = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ROOT);
        for (String n : names) {
            if (b.contains(n)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBrandHuawei() {
        return brand("huawei", "honor");
    }

    public static boolean isBrandVivo() {
        return brand("vivo");
    }

    public static boolean isBrandOppo() {
        return brand("oppo", "realme", "oneplus");
    }
}
