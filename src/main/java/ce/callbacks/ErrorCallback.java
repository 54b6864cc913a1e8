package ce.callbacks;

/**
 * success and error callbacks
 */
public interface ErrorCallback extends SuccessCallback, FailureCallback {
}
