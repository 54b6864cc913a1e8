/*
 * Stores user behavior log strings in the SQLite table t_user_behavior_log, one row per entry with
 * its text, a create_time and an integer type of 0 or 1. insertLog adds a row and returns its row
 * id. The two readers return IdLabel pairs of row id and text for a single type. Rows are removed
 * either by id or by taking the oldest rows of one type. Every query goes through the inherited
 * database field, so openDatabase must have set it before any other method runs.
 */
package account;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import app.grade.IdLabel;
import util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class BehaviorLogDb extends BaseDao {
    /**
     * Set by openDatabase, which takes the writable database from this helper.
     */
    public DbOpenHelper helper;

    public BehaviorLogDb(Context context, String encodeLogName) {
        super(context, encodeLogName);
    }

    @Override
    public void openDatabase(Context context) {
        // A SQLiteException here only prints a stack trace, so helper and database may stay unset
        // and the caller is not told.
        try {
            this.helper = new DbOpenHelper(context);
            this.database = helper.getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    public void deleteLog(long id) {
        try {
            // The id is concatenated into the where clause. An id with no row deletes nothing, and
            // any exception is logged rather than thrown.
            database.delete("t_user_behavior_log", "_id=" + id, null);
        } catch (Exception e) {
            Logger.log("delUserBehaviorLog", e);
        }
    }


    public void deleteOldestSent(int num) {
        try {
            // Selects the num type-0 rows with the earliest create_time. For example, num 3
            // removes the three oldest and num 0 removes none. A negative num means no limit in
            // SQLite, so it removes every type-0 row.
            String wheresql = String.format("_id IN (select _id from t_user_behavior_log where type = 0 order by create_time LIMIT %d) ", num);
            database.delete("t_user_behavior_log", wheresql, null);
        } catch (Exception e) {
            Logger.log("delUserBehaviorLog", e);
        }
    }


    public void deleteOldestPending(int num) {
        // Same selection for type-1 rows, but there is no try/catch, so database errors propagate
        // to the caller.
        String wheresql = String.format("_id IN (select _id from t_user_behavior_log where type = 1 order by create_time LIMIT %d) ", num);
        database.delete("t_user_behavior_log", wheresql, null);
    }



    public ArrayList<IdLabel> getSentLogs(int number) {
        ArrayList<IdLabel> loglist = new ArrayList<>();

        Cursor cursor = null;
        String sqlBuff;
        try {
            // A positive number caps the result at that many rows in _id order. Zero or less
            // returns every type-0 row without an ORDER BY, so the row order is up to SQLite.
            if (number > 0) {
                sqlBuff = String.format("SELECT * FROM %s where type=0 " +
                        " ORDER BY _id limit %d", "t_user_behavior_log", number);
            } else {
                sqlBuff = String.format("SELECT * FROM %s where type = 0 " +
                        " ", "t_user_behavior_log");
            }
            cursor = database.rawQuery(sqlBuff, null);
            // Each row becomes an IdLabel of its _id and log text. If an error occurs mid-read,
            // the rows gathered so far are still returned.
            while (cursor.moveToNext()) {
                String user_behavior_log = cursor.getString(cursor.getColumnIndex("user_behavior_log"));
                long behavior_id = cursor.getLong(cursor.getColumnIndex("_id"));
                IdLabel label = new IdLabel(behavior_id, user_behavior_log);
                loglist.add(label);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on both the success and failure paths.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return loglist;
    }

    public List<IdLabel> getPendingLogs(int number) {
        ArrayList<IdLabel> loglist = new ArrayList<>();

        Cursor cursor = null;
        String sqlBuff;
        try {
            // Unlike getSentLogs, a positive limit here orders by create_time rather than by _id.
            if (number > 0) {
                sqlBuff = String.format("SELECT * FROM %s where type = 1 " +
                        " ORDER BY create_time LIMIT %d  ", "t_user_behavior_log", number);
            } else {
                sqlBuff = String.format("SELECT * FROM %s where type = 1 " +
                        " ", "t_user_behavior_log");
            }
            cursor = database.rawQuery(sqlBuff, null);
            while (cursor.moveToNext()) {
                String user_behavior_log = cursor.getString(cursor.getColumnIndex("user_behavior_log"));
                long behavior_id = cursor.getLong(cursor.getColumnIndex("_id"));
                IdLabel label = new IdLabel(behavior_id, user_behavior_log);
                loglist.add(label);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return loglist;
    }

    // Returns the row id of the inserted log, or 0 if nothing was inserted or the lookup failed.
    public int insertLog(String stringlogs, long createTime, int type) {
        int lastId = 0;
        // Null or empty text inserts nothing, and the method returns 0.
        if (!TextUtils.isEmpty(stringlogs)) {
            ContentValues values = new ContentValues();
            values.put("user_behavior_log", stringlogs);
            values.put("create_time", Long.valueOf(createTime));
            values.put("type", Integer.valueOf(type));

            database.insert("t_user_behavior_log", "user_behavior_log", values);

            Cursor cursor = null;
            try {
                // last_insert_rowid() is tracked per connection, so it reports the row id of the
                // last insert made through this database. The FROM clause yields one row per table
                // row, and only the first is read, as an int.
                String sqlBuff = String.format("select last_insert_rowid() from %s", new Object[]{"t_user_behavior_log"});
                cursor = database.rawQuery(sqlBuff, null);
                if (cursor.moveToFirst()) {
                    lastId = cursor.getInt(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return lastId;
    }
}
