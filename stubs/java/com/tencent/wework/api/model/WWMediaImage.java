// Stand-in for the WeWork (WeCom) SDK (com.tencent.wework.api.model), which is not served: an image file.
package com.tencent.wework.api.model;

import android.net.Uri;

public class WWMediaImage extends WWMediaMessage {
    public String fileName;
    public String filePath;

    @Override
    protected void toUri(Uri.Builder builder) {
        super.toUri(builder);
        put(builder, "fileName", fileName);
        put(builder, "filePath", filePath);
    }
}
