package account;

/**
 * A database job whose result goes to a callback (on the main thread when run by BaseDao.execute).
 */
public abstract class CallbackTask<T> {

    public interface DataCallback<T> {
        void onResult(T result);
    }

    /**
     * May be null: BaseDao then posts nothing, and only runTask's return value carries the result.
     */
    public final DataCallback<T> callback;

    public CallbackTask(DataCallback<T> callback) {
        this.callback = callback;
    }

    /** The job; runs on the DAO's thread. */
    public abstract T call();
}
