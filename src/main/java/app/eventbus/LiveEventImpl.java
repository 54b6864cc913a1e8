/*
 * Wrapper around one bus observable, made on each fetch. Its public flags choose how setValue
 * posts and how observers subscribe. observe and observeForever copy version into the observer,
 * and use the sticky subscription when forever is set. setValue picks among ordered, delayed,
 * owner-bound, cross-process, cross-app and plain posts. Delayed ordered or sticky posts are
 * scheduled through ThreadRunner.
 */
package app.eventbus;

import androidx.lifecycle.LifecycleOwner;

import app.info.ThreadRunner;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.jeremyliao.liveeventbus.core.Observable;

public final class LiveEventImpl<T> implements StickyEvent<T> {
    public final Observable<T> core;
    /**
     * Delay in milliseconds. Zero or less means post at once.
     */
    public long delayMillis;
    /**
     * Passed to each observer on subscription. A value of 1 means onValue runs directly inside
     * onChanged.
     */
    public int version;
    public boolean forever;
    public boolean sticky;
    public boolean postToMain;
    public boolean autoClear;
    /**
     * When set, the next non-sticky post that is not routed to main is bound to this owner through
     * postDelay, and then the field is cleared.
     */
    public LifecycleOwner owner;

    public LiveEventImpl(Observable<T> observable) {
        Intrinsics.checkNotNullParameter(observable, "ob");
        this.core = observable;
        this.version = 1;
    }

    @Override
    public StickyEvent<T> autoClear() {
        return enableAutoClear();
    }

    public LiveEventImpl<T> enableAutoClear() {
        this.autoClear = true;
        return this;
    }

    public void observe(LifecycleOwner owner, Function2<? super EventObserver<T>, ? super T, Unit> observerBlock) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observerBlock, "observerBlock");
        observe(owner, new BlockObserver<>(observerBlock));
    }

    public void observe(LifecycleOwner owner, EventObserver<T> observer) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");

        // The version is copied when the observer subscribes, so changing version later does not
        // affect observers already added.
        observer.setVersion(this.version);
        if (this.forever) {
            this.core.observeSticky(owner, observer);
        } else {
            this.core.observe(owner, observer);
        }
    }

    /**
     * A plain observer (the one-argument Kotlin block form) is handed the event's last value as well when it
     * subscribes: home posts its tabs before its observers subscribe.
     */
    @Override
    public void observe(LifecycleOwner owner, androidx.lifecycle.Observer<T> observer) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        EventObserver<T> wrapper = new EventObserver<T>() {
            @Override
            public void onValue(T value) {
                observer.onChanged(value);
            }
        };
        wrapper.setVersion(this.version);
        // This overload always uses the sticky subscription, whatever forever says.
        this.core.observeSticky(owner, wrapper);
    }

    public void observeForever(Function2<? super EventObserver<T>, ? super T, Unit> observerBlock) {
        Intrinsics.checkNotNullParameter(observerBlock, "observerBlock");
        observeForever(new LambdaObserver<>(observerBlock));
    }

    public void removeObserver(EventObserver<T> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        this.core.removeObserver(observer);
    }

    /**
     * Branch order matters: postToMain is checked before sticky, and sticky skips the owner and
     * autoClear checks. Example: postToMain true with delayMillis 300 builds a DelayedPostRunnable
     * and passes it to runOnIoDelayed with 300. With delayMillis 0, the value is posted with
     * postOrderly at once.
     */
    public void setValue(T value) {
        Runnable runnable;

        Observable obVar = this.core;
        if (postToMain) {
            if (this.delayMillis <= 0) {
                Observable<T> bVar = this.core;
                bVar.postOrderly(value);
                return;
            }
            runnable = new DelayedPostRunnable(obVar, value);
        } else if (!this.sticky) {
            LifecycleOwner owner = this.owner;
            if (owner != null) {
                obVar.postDelay(owner, value, this.delayMillis);
                // Clearing the owner makes the binding apply to one post only.
                this.owner = null;
            } else {
                long j = this.delayMillis;
                if (j > 0) {
                    obVar.postDelay(value, j);
                    return;
                } else if (this.autoClear) {
                    obVar.postAcrossProcess(value);
                    return;
                } else {
                    obVar.post(value);
                    return;
                }
            }
            return;
        } else if (this.delayMillis <= 0) {
            Observable<T> bVar = this.core;
            bVar.postAcrossApp(value);
            return;
        } else {
            runnable = new DelayedStickyRunnable(obVar, value);
        }
        ThreadRunner.runOnIoDelayed(runnable, this.delayMillis);
    }

    public void observeForever(EventObserver<T> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");

        observer.setVersion(this.version);
        if (this.forever) {
            this.core.observeStickyForever(observer);
        } else {
            this.core.observeForever(observer);
        }
    }
}
