/*
 * A singleton over chat_greeting, keyed by userid. update writes or replaces the row for the
 * bean's userid, and queryGreeting reads the row for the user_id stored in SPUtils.
 */
package util;

import com.blankj.utilcode.util.SPUtils;
import com.sz.bjbs.model.db.ChatGreetingDb;

import java.util.List;

/**
 * Reads and writes the greetings on the device.
 */
public class GreetingDbHelper {
    private static final GreetingDbHelper INSTANCE = new GreetingDbHelper();

    public static GreetingDbHelper getInstance() {
        return INSTANCE;
    }

    /** The signed-in user's greeting, or null. */
    public ChatGreetingDb queryGreeting() {
        String userid = SPUtils.getInstance().getString("user_id");
        List<ChatGreetingDb> rows = AppDatabase.query("chat_greeting", ChatGreetingDb.class, "userid = ?", userid);
        // userid is the primary key, so at most one row can match.
        return rows.isEmpty() ? null : rows.get(0);
    }

    public void update(ChatGreetingDb greetingDb) {
        AppDatabase.save("chat_greeting", greetingDb);
    }
}
