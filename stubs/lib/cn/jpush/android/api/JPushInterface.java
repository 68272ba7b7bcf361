// Stand-in for JPush: the registration id is "" until init, then derived from the package.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debug;
    private static boolean inited;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        inited = true;
    }

    public static String getRegistrationID(Context context) {
        return inited ? "jpush-" + Integer.toHexString(context.getPackageName().hashCode()) : "";
    }
}
