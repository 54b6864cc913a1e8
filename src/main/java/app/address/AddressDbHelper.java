/*
 * Opens the address database file, schema version 2, at a fixed path under the parent of the app's
 * files directory, and creates or upgrades the address table. onCreate builds the table. onUpgrade
 * from version 1 adds the user id column, and if that ALTER fails it logs a warning and falls back
 * to createTable.
 */
package app.address;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import util.log.Logger;

public class AddressDbHelper extends SQLiteOpenHelper {

    public AddressDbHelper(Context context) {
        super(context, context.getFilesDir().getParent()
                + "/sampleapp/live_student.db", null, 2);
    }

    private static final String TABLE_PARENT_ADDRESS = "qq_student_iaddress";

    /**
     * IF NOT EXISTS makes this statement leave an existing table unchanged, so the upgrade path
     * can call it whether or not the table is present.
     */
    public final void createTable(SQLiteDatabase db) {

        //地址表
        String parentAddressTable = "CREATE TABLE IF NOT EXISTS "
                + TABLE_PARENT_ADDRESS
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _userid INTEGER, "
                + "qq_user_id TEXT, "
                + "iaddress TEXT)";
        db.execSQL(parentAddressTable);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            try {
                String orderTableSql = "ALTER TABLE " + TABLE_PARENT_ADDRESS
                        + " ADD qq_user_id TEXT";
                db.execSQL(orderTableSql);
            } catch (SQLException e) {
                Logger.warn("db", "update from " + oldVersion + " to " + newVersion + " add "
                        + TABLE_PARENT_ADDRESS + " qqUserId failed");
                // When the table did not exist, this creates it with the user id column already
                // included.
                createTable(db);
            }
        }
    }
}
