/*
 * Runs Runnables on RxJava schedulers picked by the int constants below, either at once or after a
 * delay in milliseconds. getScheduler maps a constant to a scheduler. The run methods wrap the
 * Runnable in an Observable that is subscribed on or observed on that scheduler, and they keep no
 * Disposable.
 */
package app.info;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ThreadRunner {
    public static final int MAIN = 0x00000001;
    public static final int IO = 0x00000002;
    public static final int HIGH = 0x00000003;
    public static final int FOREGROUND = 0x00000004;
    public static final int BACKGROUND = 0x00000005;

    /**
     * Unknown values fall back to the IO scheduler. HIGH maps to trampoline, which runs the work
     * on the subscribing thread, and FOREGROUND starts a new thread for each task.
     */
    public static Scheduler getScheduler(int threadType) {
        switch (threadType) {
            case MAIN: {
                return AndroidSchedulers.mainThread();
            }
            case IO: {
                return Schedulers.io();
            }
            case HIGH: {
                return Schedulers.trampoline();
            }
            case FOREGROUND: {
                return Schedulers.newThread();
            }
            case BACKGROUND: {
                return Schedulers.computation();
            }
            default:
                return Schedulers.io();
        }
    }

    /**
     * subscribeOn moves the create callback, and with it the Runnable, onto the chosen scheduler.
     * Because subscribe has no error callback, an exception from the Runnable goes to RxJava's
     * global error handler.
     */
    public static void runOnScheduler(int schedulers, final Runnable runnable) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                runnable.run();
                emitter.onComplete();
            }
        }).subscribeOn(ThreadRunner.getScheduler(schedulers)).subscribe();
    }

    public static void runOnSchedulerDelayed(final int schedulers, final Runnable runnable, long delay) {
        // timer waits on RxJava's computation scheduler. observeOn then passes completion to the
        // chosen scheduler, where doOnComplete runs the Runnable once.
        Observable.timer(delay, TimeUnit.MILLISECONDS).observeOn(getScheduler(schedulers)).doOnComplete(new Action() {
            @Override
            public void run() {
                runnable.run();
            }
        }).subscribe();
    }

    public static void runOnIo(Runnable runnable) {
        runOnScheduler(IO, runnable);
    }

    public static void runOnIoDelayed(Runnable runnable, long delay) {
        runOnSchedulerDelayed(IO, runnable, delay);
    }

    public static void runOnMain(Runnable runnable) {
        runOnScheduler(MAIN, runnable);
    }
}
