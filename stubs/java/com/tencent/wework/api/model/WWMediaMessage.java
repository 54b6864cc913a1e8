// Stand-in for the WeWork (WeCom) SDK (com.tencent.wework.api.model), which is not served: the sending
// app's fields of a media message.
package com.tencent.wework.api.model;

import android.net.Uri;

public abstract class WWMediaMessage extends BaseMessage {
    public String appPkg;
    public String appName;
    public String appId;
    public String agentId;

    @Override
    protected void toUri(Uri.Builder builder) {
        put(builder, "appPkg", appPkg);
        put(builder, "appName", appName);
        put(builder, "appId", appId);
        put(builder, "agentId", agentId);
    }
}
