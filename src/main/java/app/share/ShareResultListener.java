package app.share;

public interface ShareResultListener
{
    void onResult(int resultCode);
    /**
     * Same result, plus a promptRes value for the caller.
     */
    void onResult(int resultCode, int promptRes);
}
