/*
 * A singleton over user_info. query returns the single row for a userid, or null, because userid
 * is the primary key. update replaces any row with the bean's userid.
 */
package util;

import com.sz.bjbs.model.db.UserInfoDb;

import java.util.List;

/**
 * Reads and writes the users' profiles on the device.
 */
public class UserInfoDbHelper {
    private static final UserInfoDbHelper INSTANCE = new UserInfoDbHelper();

    public static UserInfoDbHelper getInstance() {
        return INSTANCE;
    }

    public UserInfoDb query(String userid) {
        List<UserInfoDb> rows = AppDatabase.query("user_info", UserInfoDb.class, "userid = ?", userid);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Writes the row, whether or not it exists yet. */
    public void update(UserInfoDb infoDb) {
        AppDatabase.save("user_info", infoDb);
    }
}
