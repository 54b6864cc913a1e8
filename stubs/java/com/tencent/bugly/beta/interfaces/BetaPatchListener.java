package com.tencent.bugly.beta.interfaces;

/**
 * Stand-in for Bugly Beta's hot-patch listener (same callbacks as the SDK's).
 */
public interface BetaPatchListener {
    void onPatchReceived(String patchFile);

    void onDownloadReceived(long savedLength, long totalLength);

    void onDownloadSuccess(String msg);

    void onDownloadFailure(String msg);

    void onApplySuccess(String msg);

    void onApplyFailure(String msg);

    void onPatchRollback();
}
