package app.share;

public interface ShareResultListener
{
    void onShareSuccess(int shareType);
    /**
     * Same result, plus the state: 1 cancel, 2 failure.
     */
    void onShareResult(int shareType, int resultState);
}
