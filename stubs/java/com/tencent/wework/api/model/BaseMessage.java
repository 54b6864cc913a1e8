// Stand-in for the WeWork (WeCom) SDK (com.tencent.wework.api.model), which is not served: a message
// and the wwauth URI that carries it to WeWork.
package com.tencent.wework.api.model;

import android.net.Uri;

public abstract class BaseMessage {
    /** The app's registered schema, set when the message is sent. */
    public String schema;

    protected abstract void toUri(Uri.Builder builder);

    public Uri toUri() {
        Uri.Builder builder = new Uri.Builder().scheme(schema != null ? schema : "wwauth")
                .authority(getClass().getSimpleName());
        toUri(builder);
        return builder.build();
    }

    static void put(Uri.Builder builder, String key, String value) {
        if (value != null) {
            builder.appendQueryParameter(key, value);
        }
    }
}
