/*
 * setUserId overwrites a single static id; the latest call wins.
 */
package util;

/**
 * Keeps the signed-in user's id for the session's reports.
 */
public class SessionTracker {
    private static String userId;

    public static void setUserId(String id) {
        userId = id;
    }
}
