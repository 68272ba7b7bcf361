/*
 * onEvent writes one info-level log line that holds only the event id.
 */
package util;

import android.util.Log;

/**
 * Sends the app's usage statistics; each event is written to the log under the tag StatsUtils.
 */
public class StatsUtils {

    public static void onEvent(String eventId) {
        Log.i("StatsUtils", eventId);
    }
}
