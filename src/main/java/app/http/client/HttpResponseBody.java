package app.http.client;

import util.log.Logger;
import ce.hg.D;
import ce.hg.v;

import java.io.IOException;
import java.io.InputStream;

/**
 * http 基于字节流（input）的响应结果封装
 */
public class HttpResponseBody {
    public D response;
    public byte[] bytes;

    public HttpResponseBody(D response) {
        this.response = response;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public long getContentLength() {
        return response.d();
    }

    public String getMediaTypeName() {
        v mediaType = response.e();
        // Returns an empty string, not null, when the response has no media type.
        return mediaType != null ? mediaType.b() : "";
    }

    public String getMediaTypeString() {
        v mediaType = response.e();
        return mediaType != null ? mediaType.toString() : "";
    }

    /**
     * bytes stays null until this runs. On IOException it is logged and set to an empty array, so
     * a failed read looks the same as an empty body.
     */
    public void loadBytes() {
        try {
            bytes = response.b();
        } catch (IOException e) {
            Logger.error("HttpResponseBody", "binary", e);
            bytes = new byte[0];
        }
    }

    public InputStream getStream() {
        return response.a();
    }
}
