/*
 * A package-private helper for the three tables created in onCreate. save and query each open a
 * new helper and close it with try-with-resources, so no connection stays open between calls.
 * Beans pass through fastjson. save flattens a bean into a JSONObject and writes each property as
 * a column; query builds a JSONObject for each row and converts it to the target type. Property
 * names must therefore match the column names.
 */
package util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's SQLite database. A row is written from and read into a bean by its property names,
 * which are the column names.
 */
class AppDatabase extends SQLiteOpenHelper {

    private AppDatabase() {
        // This is database version 1; onCreate runs only when bjbs.db does not exist yet.
        super(Utils.getApp(), "bjbs.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user_info (userid TEXT PRIMARY KEY, nickname TEXT, avatar TEXT, introduce TEXT,"
                + " agemonth TEXT, ageday TEXT, star TEXT, height TEXT, weight TEXT, salary TEXT, education TEXT,"
                + " home_city2 TEXT, city2 TEXT, nation TEXT, marry TEXT, child TEXT, job TEXT, weixin_id TEXT, tags TEXT)");
        db.execSQL("CREATE TABLE chat_greeting (userid TEXT PRIMARY KEY, content TEXT)");
        // SQLite assigns the id, so a row written with a null id gets a new id each time.
        db.execSQL("CREATE TABLE user_dynamic (id INTEGER PRIMARY KEY AUTOINCREMENT, userid TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Inserts the bean's row, or replaces the row with the same primary key. */
    static void save(String table, Object bean) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Object> e : ((JSONObject) JSON.toJSON(bean)).entrySet()) {
            Object v = e.getValue();
            // Every Number is stored through longValue, so 2.7 is stored as 2. Booleans and all
            // other values are stored as their text, and null as NULL.
            if (v instanceof Number) values.put(e.getKey(), ((Number) v).longValue());
            else values.put(e.getKey(), v == null ? null : v.toString());
        }
        try (AppDatabase helper = new AppDatabase()) {
            // CONFLICT_REPLACE deletes the row with the same primary key and inserts the new one,
            // so columns missing from values get NULL or their default.
            helper.getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    static <T> List<T> query(String table, Class<T> type, String selection, String... args) {
        List<T> rows = new ArrayList<>();
        try (AppDatabase helper = new AppDatabase();
             Cursor c = helper.getReadableDatabase().query(table, null, selection, args, null, null, null)) {
            while (c.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    int t = c.getType(i);
                    // INTEGER columns are read as Long and NULL as null. Any other type, REAL
                    // included, is read as text, and fastjson converts it to the property's type.
                    row.put(c.getColumnName(i), t == Cursor.FIELD_TYPE_INTEGER ? (Object) c.getLong(i)
                            : t == Cursor.FIELD_TYPE_NULL ? null : c.getString(i));
                }
                rows.add(row.toJavaObject(type));
            }
        }
        return rows;
    }
}
