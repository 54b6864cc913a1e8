/*
 * Holds four shared RxJava schedulers (single, computation, io and new-thread) in static fields
 * filled when the class loads. Each field passes a Callable task to the matching RxJavaPlugins
 * init method, which either calls the task or hands it to an installed init handler. Each task
 * returns the instance from its holder class. The accessor methods look up RxJavaPlugins on every
 * call, so a scheduler hook installed after loading still replaces the stored scheduler.
 */
package app.lazy;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

/** Shared schedulers; each instance is created by its holder class when its task is first called. */
public final class Schedulers {

  public static final Scheduler singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleTask());
  public static final Scheduler computationScheduler = RxJavaPlugins.initComputationScheduler(new ComputationTask());
  public static final Scheduler ioScheduler = RxJavaPlugins.initIoScheduler(new IoTask());
  static {
    // Initializes the trampoline scheduler before the new-thread scheduler.
    TrampolineScheduler.instance();
  }

  public static final Scheduler newThreadScheduler = RxJavaPlugins.initNewThreadScheduler(new NewThreadTask());

  public static Scheduler single () {
    // The plugin hook is consulted on each call rather than once, so changing or clearing the hook
    // takes effect at once.
    return RxJavaPlugins.onSingleScheduler(Schedulers.singleScheduler);
  }

  public static Scheduler computation () {
    return RxJavaPlugins.onComputationScheduler(Schedulers.computationScheduler);
  }

  public static Scheduler io () {
    return RxJavaPlugins.onIoScheduler(Schedulers.ioScheduler);
  }

  public static Scheduler newThread () {
    return RxJavaPlugins.onNewThreadScheduler(Schedulers.newThreadScheduler);
  }

  /**
   * Called by RxJavaPlugins.initSingleScheduler during this class's static initialization, or by
   * an init handler that receives it; every call returns the same holder instance.
   */
  static final class SingleTask implements Callable<Scheduler> {
    public SingleTask () { }
    @Override
    public Scheduler call () {
      return SingleHolder .instance;
    }
  }

  /**
   * The JVM runs this class's static initializer only once, on first access, so the scheduler is
   * built once even when threads race to reach it.
   */
  static final class SingleHolder  {
    public static final Scheduler instance = new SingleScheduler();
  }

  static final class ComputationTask implements Callable<Scheduler> {
    public ComputationTask () { }
    @Override
    public Scheduler call () {
      return ComputationHolder .instance;
    }
  }

  static final class ComputationHolder  {
    public static final Scheduler instance = new ComputationScheduler();
  }

  static final class NewThreadTask implements Callable<Scheduler> {
    public NewThreadTask () { }
    @Override
    public Scheduler call () {
      return NewThreadHolder .instance;
    }
  }

  static final class NewThreadHolder  {
    public static final Scheduler instance = new NewThreadScheduler();
  }

  static final class IoTask implements Callable<Scheduler> {
    public IoTask () { }
    @Override
    public Scheduler call () {
      return IoHolder .instance;
    }
  }

  static final class IoHolder  {
    public static final Scheduler instance = new IoScheduler();
  }
}
