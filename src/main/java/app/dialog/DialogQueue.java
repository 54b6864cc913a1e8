package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide coordinator that runs queued Task objects one at a time and pauses them while a
 * dialog passed to show() is held. Nothing runs until start() or show() sets started. When a task
 * reports completion through onComplete, it is removed from the static queue and the next head is
 * started. Dismissing the held dialog also resumes the queue.
 */
public class DialogQueue implements Task.Listener {

    public static DialogQueue instance;
    public static List<Task> queue = new ArrayList<>();

    public Task   current;
    public Dialog dialog;
    public boolean started;


    public static DialogQueue getInstance() {
        if (instance == null) {
            synchronized (ListHolder.class) {
                if (instance == null) {
                    instance = new DialogQueue();
                }
            }
        }
        return instance;
    }

    public void start() {
        started = true;
        showCurrent();
    }


    /**
     * This replaces any dismiss listener already set on the dialog. Once the dialog is dismissed
     * the field is cleared, so showCurrent falls through to the queued tasks.
     */
    public void show(Dialog dialog) {
        this.dialog = dialog;
        started = true;
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogQueue.this.dialog = null;
                showCurrent();
            }
        });
        showCurrent();
    }

    @Override
    public void onComplete(String tag) {
        if (queue != null && queue.size() > 0) {
            dismissCurrent();
        }
    }

    public final Task peekFirst() {
        for (Task t : queue) {
            return t;
        }
        return null;
    }

    public final void dismissCurrent() {
        removeCurrent();
        showCurrent();
    }

    public final void removeCurrent() {
        if (queue != null && queue.size() > 0) {
            queue.remove(current);
        }
    }

    public final void showCurrent() {
        if (!started) {
            return;
        }

        // an explicitly shown dialog takes precedence over queued tasks
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return;
        }

        if (queue != null && queue.isEmpty()) {
            return;
        }

        // current is assigned before start(), so a task that finishes inside start() and calls
        // onComplete is the one removed. For example, with queue [A, B], A runs and completes, is
        // removed, and then B starts.
        if (current == null || current.getState() != Task.STATE_EXECUTING) {
            current = peekFirst();
            if (current != null) {
                current.start();
            }
        }
    }
}
