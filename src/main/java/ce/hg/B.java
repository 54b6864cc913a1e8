package ce.hg;

import java.io.File;
import java.nio.charset.Charset;

import ce.ig.c;
import ce.sg.d;
import ce.sg.f;
import ce.sg.n;

/**
 * Request 请求体；可以是file 或 bytes
 */
public abstract class B {
  public abstract v contentType();

  /**
   * Returns the number of bytes that will be written to {@code sink} in a call to {@link
   * #writeTo}.
   */
  public abstract long contentLength();

  public abstract void writeTo(d sink) ;

  /**
   * Returns a new request body that transmits {@code content}. If {@code contentType} is non-null
   * and lacks a charset, this will use UTF-8.
   */
  public static B create(v contentType, String content) {
    Charset charset = c.j;
    if (contentType != null) {
      charset = contentType.a();
      // The charset is appended to the type so the declared encoding matches the bytes produced
      // below.
      if (charset == null) {
        charset = c.j;
        contentType = v.b(contentType + "; charset=utf-8");
      }
    }
    // Encoded once here, so the length is fixed at creation.
    byte[] bytes = content.getBytes(charset);
    return create(contentType, bytes);
  }

  /** Returns a new request body that transmits {@code content}. */
  public static B create(final v contentType, final f content) {
    return new B() {
      @Override public v contentType() {
        return contentType;
      }

      @Override public long contentLength() {
        return content.g();
      }

      @Override public void writeTo(d sink) {
        sink.a(content);
      }
    };
  }

  /** Returns a new request body that transmits {@code content}. */
  public static B create(v contentType, byte[] content) {
    return create(contentType, content, 0, content.length);
  }

  /** Returns a new request body that transmits {@code content}. */
  public static B create(
      final v contentType, final byte[] content, final int offset, final int byteCount) {
    // The array is captured, not copied: changes made after create alter what writeTo sends.
    if (content == null) throw new NullPointerException("content == null");
    c.a(content.length, offset, byteCount);

    return new B() {
      @Override public v contentType() {
        return contentType;
      }

      @Override public long contentLength() {
        // Reports the slice length, not the array length. For example, offset 2 and byteCount 3 on
        // a 10-byte array send bytes 2 to 4, a length of 3.
        return byteCount;
      }

      @Override public void writeTo(d sink)  {
        sink.write(content, offset, byteCount);
      }
    };
  }

  /**
   * Returns a new request body that transmits the content of {@code file}.
   */
  public static B create(final v contentType, final File file) {
    if (file == null) throw new NullPointerException("file == null");

    return new B() {
      @Override public v contentType() {
        return contentType;
      }

      @Override public long contentLength() {
        // Read on each call. It gives 0 for a missing file and can disagree with what writeTo
        // streams if the file changes in between.
        return file.length();
      }

      @Override public void writeTo(d sink)  {
        // A new source is opened on each writeTo, so the body can be written more than once. The
        // finally block closes it even when copying fails.
        ce.sg.v source = null;
        try {
          source = n.c(file);
          sink.a(source);
        } finally {
          c.a(source);
        }
      }
    };
  }
}
