package account;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of the user behaviour log (BehaviorLogDb): type 1 rows wait to be sent, type 0 rows were sent.
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    private static final String NAME = "behavior_log.db";
    /**
     * onUpgrade only reruns onCreate: existing tables and their rows are kept, and only missing
     * tables are created.
     */
    private static final int VERSION = 1;

    public DbOpenHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // type 1 marks a row waiting to be sent and 0 a sent row.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_user_behavior_log (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " user_behavior_log TEXT, type INTEGER, create_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
