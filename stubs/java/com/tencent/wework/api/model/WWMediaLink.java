// Stand-in for the WeWork (WeCom) SDK (com.tencent.wework.api.model), which is not served: a link.
package com.tencent.wework.api.model;

import android.net.Uri;

public class WWMediaLink extends WWMediaMessage {
    public String thumbUrl;
    public byte[] thumbData;
    public String webpageUrl;
    public String title;
    public String description;

    @Override
    protected void toUri(Uri.Builder builder) {
        super.toUri(builder);
        put(builder, "thumbUrl", thumbUrl);
        put(builder, "webpageUrl", webpageUrl);
        put(builder, "title", title);
        put(builder, "description", description);
    }
}
