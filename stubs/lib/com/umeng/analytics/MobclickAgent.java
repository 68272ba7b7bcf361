// Stand-in for Umeng analytics: events go to the log only, nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "event " + eventId);
    }

    public static void onKillProcess(Context context) {
    }

    /**
     * Ignored here, while Umeng sets the page-tracking mode.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }
}
