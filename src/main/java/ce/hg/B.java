package ce.hg;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;

/**
 * Request 请求体；可以是file 或 bytes
 */
public abstract class B extends RequestBody {
  public abstract MediaType contentType();

  /**
   * Returns the number of bytes that will be written to {@code sink} in a call to {@link
   * #writeTo}.
   */
  public abstract long contentLength();

  public abstract void writeTo(BufferedSink sink) throws IOException;

  /**
   * Returns a new request body that transmits {@code content}. If {@code contentType} is non-null
   * and lacks a charset, this will use UTF-8.
   */
  public static B create(MediaType contentType, String content) {
    Charset charset = Util.UTF_8;
    if (contentType != null) {
      charset = contentType.charset();
      // The charset is appended to the type so the declared encoding matches the bytes produced
      // below.
      if (charset == null) {
        charset = Util.UTF_8;
        contentType = MediaType.parse(contentType + "; charset=utf-8");
      }
    }
    // Encoded once here, so the length is fixed at creation.
    byte[] bytes = content.getBytes(charset);
    return create(contentType, bytes);
  }

  /** Returns a new request body that transmits {@code content}. */
  public static B create(final MediaType contentType, final ByteString content) {
    return new B() {
      @Override public MediaType contentType() {
        return contentType;
      }

      @Override public long contentLength() {
        return content.size();
      }

      @Override public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content);
      }
    };
  }

  /** Returns a new request body that transmits {@code content}. */
  public static B create(MediaType contentType, byte[] content) {
    return create(contentType, content, 0, content.length);
  }

  /** Returns a new request body that transmits {@code content}. */
  public static B create(
      final MediaType contentType, final byte[] content, final int offset, final int byteCount) {
    // The array is captured, not copied: changes made after create alter what writeTo sends.
    if (content == null) throw new NullPointerException("content == null");
    Util.checkOffsetAndCount(content.length, offset, byteCount);

    return new B() {
      @Override public MediaType contentType() {
        return contentType;
      }

      @Override public long contentLength() {
        // Reports the slice length, not the array length. For example, offset 2 and byteCount 3 on
        // a 10-byte array send bytes 2 to 4, a length of 3.
        return byteCount;
      }

      @Override public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content, offset, byteCount);
      }
    };
  }

  /**
   * Returns a new request body that transmits the content of {@code file}.
   */
  public static B create(final MediaType contentType, final File file) {
    if (file == null) throw new NullPointerException("file == null");

    return new B() {
      @Override public MediaType contentType() {
        return contentType;
      }

      @Override public long contentLength() {
        // Read on each call. It gives 0 for a missing file and can disagree with what writeTo
        // streams if the file changes in between.
        return file.length();
      }

      @Override public void writeTo(BufferedSink sink) throws IOException {
        // A new source is opened on each writeTo, so the body can be written more than once. The
        // finally block closes it even when copying fails.
        okio.Source source = null;
        try {
          source = Okio.source(file);
          sink.writeAll(source);
        } finally {
          Util.closeQuietly(source);
        }
      }
    };
  }
}
