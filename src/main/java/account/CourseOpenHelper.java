/*
 * Describes the SQLite file course_cache.db and its nine tables of shared reference data for
 * SQLiteOpenHelper, which opens the file lazily on the first getReadableDatabase or
 * getWritableDatabase call. A new file gets every table through onCreate; a file stored under a
 * lower version goes through onUpgrade, which reruns the same statements.
 */
package account;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of the common data CourseDatabase keeps: cities, districts, grades, courses, grade groups,
 * sub courses, score types and tips.
 */
public class CourseOpenHelper extends SQLiteOpenHelper {

    private static final String NAME = "course_cache.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade once on devices whose file carries a
     * lower version.
     */
    private static final int VERSION = 1;

    public CourseOpenHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // City, course and grade rows are keyed by the server's id, so a second row with the same
        // id conflicts; the other tables key on an autoincrement _id and accept repeated rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_city_list (id INTEGER PRIMARY KEY, name TEXT, city_code INTEGER,"
                + " city_alpha TEXT, city_isopen INTEGER, city_isvisible INTEGER, city_isstationed INTEGER,"
                + " city_is_hot INTEGER, city_is_test INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS t_city_district (_id INTEGER PRIMARY KEY AUTOINCREMENT, city_id INTEGER,"
                + " district_id INTEGER, district_name TEXT, is_open INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS t_course_list (id INTEGER PRIMARY KEY, name TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS t_grade_list (id INTEGER PRIMARY KEY, name TEXT, simple_name TEXT,"
                + " group_type INTEGER, group_name TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS t_grade_course_list (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " grade_id INTEGER, course_id INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS t_grade_group (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " grade_group_type INTEGER, grade_group_name TEXT, is_open INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS t_sub_course (_id INTEGER PRIMARY KEY AUTOINCREMENT, course_id INTEGER,"
                + " secondary_course_id INTEGER, secondary_course_name TEXT, is_open INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS t_score (_id INTEGER PRIMARY KEY AUTOINCREMENT, score_type INTEGER,"
                + " score_name TEXT, score_amount INTEGER, score_description TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS t_tips (_id INTEGER PRIMARY KEY AUTOINCREMENT, tip_id TEXT,"
                + " tip_type INTEGER, tip_bid TEXT, tip_title TEXT, tip_content TEXT, tip_time INTEGER,"
                + " tip_unread INTEGER, tip_link_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF NOT EXISTS makes this add only the tables missing from the old file; existing tables
        // keep their columns and rows as they were.
        onCreate(db);
    }
}
