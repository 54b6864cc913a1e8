/*
 * Opens the livelog.db SQLite file in the app's files directory at schema version 2 and creates
 * the t_live table with log text, time and class_type columns. Upgrades add the class_type column,
 * defaulting to 0, to tables from older schema versions.
 */
package app.livelog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class LogDbHelper extends SQLiteOpenHelper {

    public LogDbHelper(Context context) {
        super(context, new File(context.getFilesDir(), "livelog.db").getAbsolutePath(), null, 2);
    }

    public final void createTable(SQLiteDatabase db) {
        db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (%s TEXT, %s INTEGER, %s INTEGER DEFAULT 0)",
                "t_live", "live_log", "live_time", "class_type"));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion <= 2) {
            db.execSQL("Alter table t_live add column class_type integer default 0");
        }
    }
}
