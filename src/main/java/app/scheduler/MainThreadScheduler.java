/*
 * Runs RxJava work on an Android Handler. Each runnable is passed through RxJavaPlugins.onSchedule
 * and wrapped in a ScheduledTask, which serves both as the Message callback and as the Disposable
 * handed back. Direct scheduling and worker scheduling post work the same way; a worker also tags
 * its messages with itself, so disposing the worker removes all its pending messages at once.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

/**
 * 主线程的Scheduler
 */
public final class MainThreadScheduler extends Scheduler {

    public final Handler handler;
    /**
     * When true, posted messages are asynchronous and are not held back by the Looper's sync
     * barriers.
     */
    public final boolean async;

    /**
     * Constructor.
     *
     * @param handler the handler to schedule events on.
     * @param async   if true, messages will be marked as asynchronous, otherwise they will not.
     */
    public MainThreadScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new TaskWorker(handler, async);
    }

    @Override
    @SuppressLint("NewApi")
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }

        run = RxJavaPlugins.onSchedule(run);
        ScheduledTask scheduled = new ScheduledTask(handler, run);
        // Setting the task as the Message callback makes the Handler run it instead of passing it
        // to handleMessage.
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            // setAsynchronous needs API 22, hence the NewApi lint suppression.
            message.setAsynchronous(true);
        }
        // toMillis truncates, so a 1500 microsecond delay becomes 1 ms and anything under 1 ms
        // runs with no delay.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    private static final class ScheduledTask implements Runnable, Disposable {

        public final Handler handler;
        public final Runnable task;

        public ScheduledTask(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override
        public void run() {
            // A failure is reported through RxJavaPlugins.onError rather than propagating out of
            // the Handler's dispatch.
            try {
                task.run();
            } catch (Throwable e) {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void dispose() {
            // Removes the task only if it has not yet run; the flag is set either way.
            handler.removeCallbacks(this);
            disposed = true;
        }

        public volatile boolean disposed;

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    private static final class TaskWorker extends Scheduler.Worker {

        public final Handler handler;
        public final boolean async;

        public volatile boolean disposed;

        public TaskWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            }
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }

            // A disposed worker accepts no new work and returns an already-disposed handle.
            if (disposed) {
                return Disposables.disposed();
            }

            run = RxJavaPlugins.onSchedule(run);

            ScheduledTask scheduled = new ScheduledTask(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return Disposables.disposed();
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            // The flag is set before removal so that a racing schedule call sees it in its
            // re-check.
            disposed = true;
            // Removes every pending message whose obj is this worker.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
