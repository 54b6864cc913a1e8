package ce.callbacks;

/**
 * error callback interface
 */
public interface FailureCallback {
    /**
     * Called when the operation fails, with the throwable describing the failure.
     */
    void onError(Throwable exception);
}
