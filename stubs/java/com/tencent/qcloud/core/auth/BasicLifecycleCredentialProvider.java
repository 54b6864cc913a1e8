// Stand-in for the Tencent Cloud COS SDK (com.tencent.qcloud:cosxml is not served): a provider that fetches
// new credentials when the cached ones are missing or expired.
package com.tencent.qcloud.core.auth;

public abstract class BasicLifecycleCredentialProvider {
    private QCloudLifecycleCredentials credentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws Exception;

    public synchronized QCloudLifecycleCredentials getCredentials() throws Exception {
        if (credentials == null || !credentials.isValid()) {
            credentials = fetchNewCredentials();
        }
        return credentials;
    }

    public synchronized void refresh() throws Exception {
        credentials = fetchNewCredentials();
    }
}
