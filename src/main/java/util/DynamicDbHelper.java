/*
 * A singleton over the user_dynamic table. queryByUserId returns every row for one userid,
 * possibly an empty list, and insert writes through AppDatabase.save.
 */
package util;

import com.sz.bjbs.model.db.UserDynamicDb;

import java.util.List;

/**
 * Reads and writes the dynamics that users sent from the device.
 */
public class DynamicDbHelper {
    private static final DynamicDbHelper INSTANCE = new DynamicDbHelper();

    public static DynamicDbHelper getInstance() {
        return INSTANCE;
    }

    public List<UserDynamicDb> queryByUserId(String userid) {
        return AppDatabase.query("user_dynamic", UserDynamicDb.class, "userid = ?", userid);
    }

    public void insert(UserDynamicDb dynamicDb) {
        // Whether this adds a row or replaces one depends on the bean's id.
        AppDatabase.save("user_dynamic", dynamicDb);
    }
}
