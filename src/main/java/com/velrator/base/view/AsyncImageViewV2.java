/*
 * Each setImageUrl records the url as the current one, shows the placeholder if one is given, and
 * queues a decode on a pool of two threads shared by every instance. The worker reads the bytes
 * from the url's inline text, from the network or from a file. It decodes them with power-of-two
 * subsampling toward setSize's target and posts the bitmap back to the main thread. There the
 * bitmap is applied only if the url still equals imageUrl. Any failure while reading or decoding
 * yields null and leaves the view as it was.
 */
package com.velrator.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An image view that loads its picture from a url (http(s), file path or "data:" Base64 text) off
 * the main thread. The placeholder shows until the picture arrives and stays when it can't be
 * had; a later setImageUrl wins over a load still running for an earlier one.
 */
public class AsyncImageViewV2 extends AppCompatImageView {

    /**
     * Static, so all views share the same two workers and at most two loads run at once; further
     * loads wait in the queue.
     */
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

    private String imageUrl;
    private int targetWidth;
    private int targetHeight;

    public AsyncImageViewV2(Context context) {
        super(context);
    }

    public AsyncImageViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** Decodes pictures down to about this size (0 keeps the picture's own size). */
    public AsyncImageViewV2 setSize(int width, int height) {
        this.targetWidth = width;
        this.targetHeight = height;
        return this;
    }

    public void setImageUrl(String url) {
        setImageUrl(url, 0);
    }

    public void setImageUrl(final String url, int placeholderRes) {
        imageUrl = url;
        if (placeholderRes != 0) {
            setImageResource(placeholderRes);
        }
        // A null or empty url still replaces imageUrl above, so a load still running for the
        // previous url is dropped when it arrives.
        if (url == null || url.isEmpty()) {
            return;
        }
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(url);
                if (bitmap == null) {
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread. If setImageUrl was called again meanwhile,
                        // imageUrl differs and this older bitmap is thrown away.
                        if (url.equals(imageUrl)) {
                            setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /** The same as setImageUrl(url, placeholderRes). */
    public void a(String url, int placeholderRes) {
        setImageUrl(url, placeholderRes);
    }

    private Bitmap decode(String url) {
        try {
            byte[] bytes;
            if (url.startsWith("data:")) {
                // Everything after the first comma is the Base64 payload. With no comma, indexOf
                // gives -1 and the whole url is decoded.
                bytes = android.util.Base64.decode(url.substring(url.indexOf(',') + 1), android.util.Base64.DEFAULT);
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try (InputStream in = connection.getInputStream()) {
                    bytes = readAll(in);
                } finally {
                    connection.disconnect();
                }
            } else {
                String path = url.startsWith("file://") ? url.substring(7) : url;
                try (InputStream in = new java.io.FileInputStream(path)) {
                    bytes = readAll(in);
                }
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (targetWidth > 0 && targetHeight > 0) {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                int sample = 1;
                // Doubles the sample while halving once more still leaves both sides at least the
                // target. A 1200x800 picture with target 300x200 stops at 4, giving 300x200.
                while (options.outWidth / (sample * 2) >= targetWidth && options.outHeight / (sample * 2) >= targetHeight) {
                    sample *= 2;
                }
                // A fresh Options clears inJustDecodeBounds, so the second pass yields pixels
                // rather than only sizes.
                options = new BitmapFactory.Options();
                options.inSampleSize = sample;
            }
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
