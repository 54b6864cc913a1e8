package ce.callbacks;

/**
 * success callback interface <br>
 */
public interface SuccessCallback {
    /**
     * on success
     */
    void onSuccess();
}
