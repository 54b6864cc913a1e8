package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Shows a picture file of the gallery in an ImageView, decoded at about the view's size
 * (the sample size halves while the picture stays at least width x height).
 */
public abstract class ImageLoader {

    public void displayImage(ImageView view, String path, int width, int height, Bitmap.Config config) {
        Bitmap bitmap = decode(path, width, height, config);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            // A failed decode clears the view so that an earlier picture does not stay shown.
            view.setImageDrawable(null);
        }
    }

    public static Bitmap decode(String path, int width, int height, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only pass reads the size without allocating pixels. For an unreadable file
        // the sizes stay below 1, and sample stays 1.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // A width or height of 0 or less decodes at full size.
        if (width > 0 && height > 0) {
            // Example: 4000x3000 into 500x500 stops at sample 4, because 3000/8 < 500. The picture
            // decodes at 1000x750.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        if (config != null) {
            options.inPreferredConfig = config;
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
