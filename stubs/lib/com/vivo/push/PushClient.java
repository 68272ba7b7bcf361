// Stand-in for vivo push: turnOnPush reports system property vivo.push.state (default 0 = success).
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushClient {
    private static boolean on;
    private final Context context;

    private PushClient(Context context) {
        this.context = context;
    }

    public static PushClient getInstance(Context context) {
        return new PushClient(context);
    }

    public void turnOnPush(IPushActionListener listener) {
        int state = Integer.getInteger("vivo.push.state", 0);
        on = state == 0;
        new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(state));
    }

    public String getRegId() {
        // A fixed ID built from the package name, not one issued by vivo's push server.
        return on ? "vivo-" + context.getPackageName() : null;
    }
}
