/*
 * A singleton over the like_record SPUtils store. clear() removes every key in it; the code-login
 * test expects this store to be empty after a new user logs in.
 */
package util;

import com.blankj.utilcode.util.SPUtils;

/**
 * Keeps the home screen's like record entries of the signed-in user in their own store.
 */
public class LikeRecordManager {
    private static final LikeRecordManager INSTANCE = new LikeRecordManager();

    private final SPUtils store = SPUtils.getInstance("like_record");

    public static LikeRecordManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        store.clear();
    }
}
