/*
 * Wraps an OkHttp ResponseBody and exposes its length, media type and contents, either as a stream
 * or as a byte array that loadBytes caches. getBytes returns null until loadBytes has run. An
 * OkHttp body can be read only once, so callers use either the stream or the bytes, not both.
 */
package app.http.client;

import util.log.Logger;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;

/**
 * http 基于字节流（input）的响应结果封装
 */
public class HttpResponseBody {
    public ResponseBody response;
    public byte[] bytes;

    public HttpResponseBody(ResponseBody response) {
        this.response = response;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public long getContentLength() {
        return response.contentLength();
    }

    public String getMediaTypeName() {
        MediaType mediaType = response.contentType();
        // A Content-Type of "application/json" yields "json"; a missing Content-Type yields an
        // empty string.
        return mediaType != null ? mediaType.subtype() : "";
    }

    public String getMediaTypeString() {
        MediaType mediaType = response.contentType();
        return mediaType != null ? mediaType.toString() : "";
    }

    public void loadBytes() {
        try {
            bytes = response.bytes();
        } catch (IOException e) {
            Logger.error("HttpResponseBody", "binary", e);
            // A failed read leaves an empty array, so getBytes is non-null after loadBytes.
            bytes = new byte[0];
        }
    }

    public InputStream getStream() {
        return response.byteStream();
    }
}
