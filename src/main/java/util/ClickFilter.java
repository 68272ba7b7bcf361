/*
 * Keeps only the last tapped id and its time, in static fields shared by all screens. A tap on a
 * different id always passes and becomes the new reference.
 */
package util;

import android.os.SystemClock;

/**
 * Drops a second tap on the same view within a short time.
 */
public class ClickFilter {
    private static final long MIN_INTERVAL = 500;

    private static int lastId;
    private static long lastTime;

    public static boolean isFastClick(int id) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = id == lastId && now - lastTime < MIN_INTERVAL;
        lastId = id;
        lastTime = now;
        return fast;
    }
}
