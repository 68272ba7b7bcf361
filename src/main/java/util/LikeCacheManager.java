/*
 * A singleton over the like_cache SPUtils store. clear() removes every entry in that store and
 * leaves other stores untouched.
 */
package util;

import com.blankj.utilcode.util.SPUtils;

/**
 * Keeps the home screen's like cache entries of the signed-in user in their own store.
 */
public class LikeCacheManager {
    private static final LikeCacheManager INSTANCE = new LikeCacheManager();

    private final SPUtils store = SPUtils.getInstance("like_cache");

    public static LikeCacheManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        store.clear();
    }
}
