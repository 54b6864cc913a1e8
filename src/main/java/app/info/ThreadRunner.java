package app.info;

import ce.Cf.b;
import ce.if_.i;
import ce.if_.j;
import ce.if_.k;
import ce.if_.n;

import java.util.concurrent.TimeUnit;

/**
 * The int constants select a scheduler in getScheduler. Any other value gets the same scheduler as
 * IO.
 */
public class ThreadRunner {
    public static final int MAIN = 0x00000001;
    public static final int IO = 0x00000002;
    public static final int HIGH = 0x00000003;
    public static final int FOREGROUND = 0x00000004;
    public static final int BACKGROUND = 0x00000005;

    public static n getScheduler(int threadType) {
        switch (threadType) {
            case MAIN: {
                return ce.kf.a.a();
            }
            case IO: {
                return b.b();
            }
            case HIGH: {
                return b.c();
            }
            case FOREGROUND: {
                return b.d();
            }
            case BACKGROUND: {
                return b.a();
            }
            default:
                return b.b();
        }
    }

    /**
     * Runs the runnable once on the scheduler chosen by the schedulers value. emitter.a() is
     * reached only after run() returns normally.
     */
    public static void runOnScheduler(int schedulers, final Runnable runnable) {
        i.a(new k<Object>() {
            @Override
            public void a(j<Object> emitter) {
                runnable.run();
                emitter.a();
            }
        }).b(ThreadRunner.getScheduler(schedulers)).b();
    }

    /**
     * delay is taken in milliseconds. The runnable runs on the chosen scheduler after that delay.
     */
    public static void runOnSchedulerDelayed(final int schedulers, final Runnable runnable, long delay) {
        i.a(delay, TimeUnit.MILLISECONDS).a(getScheduler(schedulers)).a(new ce.nf.a() {
            @Override
            public void run() {
                runnable.run();
            }
        }).b();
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
