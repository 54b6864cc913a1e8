package com.tencent.bugly;

/**
 * Stand-in for Tencent Bugly's BuglyStrategy (crash-report settings): keeps the channel and whether this
 * process uploads reports.
 */
public class BuglyStrategy {
    private String appChannel;
    private boolean uploadProcess = true;

    public BuglyStrategy setAppChannel(String channel) {
        this.appChannel = channel;
        return this;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public BuglyStrategy setUploadProcess(boolean upload) {
        this.uploadProcess = upload;
        return this;
    }

    public boolean isUploadProcess() {
        return uploadProcess;
    }
}
