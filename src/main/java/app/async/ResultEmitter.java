package app.async;

import io.reactivex.FlowableEmitter;

/** Reports the single result of an OnSubscribe: onSuccess emits the value and completes. */
public final class ResultEmitter<T> {
    private final FlowableEmitter<T> emitter;

    ResultEmitter(FlowableEmitter<T> emitter) {
        this.emitter = emitter;
    }

    public void onSuccess(T value) {
        emitter.onNext(value);
        // Completes right after the value, so a second onSuccess emits nothing.
        emitter.onComplete();
    }

    public void onError(Throwable error) {
        // tryOnError drops an error that comes after completion or cancellation, instead of
        // passing it to RxJavaPlugins.
        emitter.tryOnError(error);
    }
}
