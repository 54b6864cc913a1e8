// Stand-in for the Tencent Cloud COS SDK (com.tencent.qcloud:cosxml is not served): credentials with a lifetime.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    String getSecretId();

    /** True while now (seconds) lies inside the credentials' time window. */
    boolean isValid();
}
