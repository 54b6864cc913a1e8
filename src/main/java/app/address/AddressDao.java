/*
 * Stores and reads saved addresses in a SQLite table, one row per address, holding the address as
 * JSON text tagged with the current user's id. A single instance is created by init and fetched
 * through getInstance. open puts a writable database, obtained through AddressDbHelper, into the
 * database field inherited from BaseDao, and every other method here uses that field. saveAddress
 * and loadAddresses take the user id from UserSession at call time, so rows saved under one user
 * are not returned to another.
 */
package app.address;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import account.BaseDao;
import account.UserSession;
import app.grade.SavedAddress;
import util.log.Logger;

import java.util.ArrayList;
import java.util.Locale;

public class AddressDao extends BaseDao {

    private static final String TABLE_NAME = "qq_student_iaddress";
    private static final String COLUMN_ADDRESS = "iaddress";
    private static final String COLUMN_USER_ID = "qq_user_id";
    public static AddressDao instance;

    public AddressDao(Context context, String thread) {
        super(context, thread);
    }

    /**
     * Only the first call creates the instance, and later calls are ignored even when they pass a
     * different context. The application context is kept, not the caller's.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new AddressDao(context.getApplicationContext(), "DBDao");
        }
    }

    public static AddressDao getInstance() {
        return instance;
    }

    /**
     * Removes every row in the table, whatever user id it carries.
     */
    public void deleteAll() {
        database.delete(TABLE_NAME, null, null);
    }

    /**
     * If the helper cannot open the database, the exception is printed and this call leaves
     * database unassigned.
     */
    @Override
    public void open(Context context) {
        try {
            database = new AddressDbHelper(context).getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    public void saveAddress(SavedAddress savedAddress) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_USER_ID, UserSession.getUserId());
        values.put(COLUMN_ADDRESS, savedAddress.toJson());
        database.insert(TABLE_NAME, COLUMN_ADDRESS, values);
    }

    /**
     * Matches rows by their exact JSON text only, with no user id filter, so the argument must
     * equal the stored text character for character.
     */
    public void deleteAddress(String address) {
        String[] args = new String[]{address};
        String whereClause = COLUMN_ADDRESS + "=?";
        database.delete(TABLE_NAME, whereClause, args);
    }

    public ArrayList<SavedAddress> loadAddresses() {
        ArrayList<SavedAddress> addresses = new ArrayList<>();

        String query = String.format(Locale.CHINA, "SELECT * FROM %s WHERE %s = ? ",
                TABLE_NAME,
                COLUMN_USER_ID);

        Cursor cursor = null;
        try {
            // The user id is bound as a string argument and compared against the TEXT user id
            // column.
            cursor = database.rawQuery(query, new String[]{String.valueOf(UserSession.getUserId())});
            while (cursor.moveToNext()) {
                int addressStrIndex = cursor.getColumnIndex(COLUMN_ADDRESS);
                String addressStr = cursor.getString(addressStrIndex);
                SavedAddress savedAddress = SavedAddress.fromJson(addressStr);

                // A row whose JSON cannot be parsed is logged and skipped, and reading goes on
                // with the next row.
                if (savedAddress != null) {
                    addresses.add(savedAddress);
                } else {
                    Logger.error("Create Address from Json error : " + addressStr);
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop early. The addresses parsed so far are still returned,
            // or an empty list if there were none.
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

        return addresses;
    }
}
