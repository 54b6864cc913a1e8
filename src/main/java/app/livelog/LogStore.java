/*
 * Stores failed live-log uploads in the t_live table through a writable database opened once in
 * the constructor. Rows are added with the current time, read one at a time per class type, and
 * deleted by time plus class type once sent.
 */
package app.livelog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class LogStore {

    public LogDbHelper dbHelper;
    public SQLiteDatabase database;

    /**
     * One stored row: the log text, its insert time in milliseconds and its class type.
     */
    public class LogRecord {

        public String text;
        public long time;
        public int classType;

        public LogRecord(String text, long time, int channel) {
            this.text = text;
            this.time = time;
            classType = channel;
        }
    }

    public LogStore(Context context) {
        dbHelper = new LogDbHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Returns the first row for the channel, or null if none; with no ORDER BY, which row comes
     * first is up to SQLite, and the cursor is always closed.
     */
    public LogRecord queryRecord(int channel) {
        Cursor cursor = database.query("t_live", new String[]{"live_log", "live_time", "class_type"}, "class_type = ?", new String[]{String.valueOf(channel)}, null, null, null);
        try {
            if (cursor.moveToNext()) {
                return new LogRecord(cursor.getString(0), cursor.getLong(1), cursor.getInt(2));
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Deletes every row matching both the time and the channel, so rows inserted in the same
     * millisecond for one channel go together.
     */
    public void deleteRecord(int channel, long time) {
        database.delete("t_live", "live_time = ? and class_type = ?", new String[]{String.valueOf(time), String.valueOf(channel)});
    }

    /**
     * The row gets the current time in milliseconds, which deleteRecord later uses as part of its
     * key.
     */
    public void insertRecord(int channel, String text) {
        ContentValues values = new ContentValues();
        values.put("live_log", text);
        values.put("live_time", System.currentTimeMillis());
        values.put("class_type", channel);
        database.insert("t_live", null, values);
    }
}
