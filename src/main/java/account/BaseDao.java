package account;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.log.Logger;

/**
 * Base of the app's SQLite stores: opens the database when created (subclasses open their own helper in
 * open / openDatabase), runs jobs on its own worker thread (execute) or at once (runTask) and hands the
 * results to the jobs' callbacks on the main thread.
 */
public class BaseDao {

    /**
     * One handler on the main looper serves every store, so every callback runs on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public SQLiteDatabase database;
    public final String name;
    /**
     * One worker thread per store: jobs given to execute run one at a time, in the order they were
     * given.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public BaseDao(Context context, String name) {
        this.name = name;
        // open is called from this constructor, so a subclass override runs before that subclass's
        // own field initializers have run.
        open(context);
    }

    /** Opens the database; by default through openDatabase. */
    public void open(Context context) {
        openDatabase(context);
    }

    /** Hook of stores that open their helper here. */
    public void openDatabase(Context context) {
    }

    /** Runs the job on the store's worker thread; its result goes to its callback on the main thread. */
    public <T> void execute(final CallbackTask<T> task) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // The callback is posted even when the job threw; it then gets null.
                deliver(task, runSafely(task));
            }
        });
    }

    /** Runs the job at once on this thread; its result goes to its callback on the main thread. */
    public <T> T runTask(CallbackTask<T> task) {
        // The callback is only queued here, so when called on the main thread it runs after this
        // method has returned.
        T result = runSafely(task);
        deliver(task, result);
        return result;
    }

    private <T> T runSafely(CallbackTask<T> task) {
        try {
            return task.call();
        } catch (Exception e) {
            Logger.log("BaseDao " + name, e);
            // A null result means either a failed job or a job that returned null; the two cannot
            // be told apart.
            return null;
        }
    }

    private static <T> void deliver(final CallbackTask<T> task, final T result) {
        // Without a callback nothing is posted.
        if (task.callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                task.callback.onResult(result);
            }
        });
    }

    /** Whether table has a row whose column equals value. */
    public boolean hasRow(String table, String column, String value) {
        Cursor cursor = null;
        try {
            // Only value is bound as an argument; table and column go into the SQL text as given.
            // Limit "1" stops at the first match.
            cursor = database.query(table, new String[]{column}, column + "=?", new String[]{value}, null, null, null, "1");
            return cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
