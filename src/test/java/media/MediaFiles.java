/*
 * Writes a JPEG test picture: fills an ARGB bitmap row by row with seeded random opaque colours,
 * paints a solid band over its top quarter, and compresses it at quality 95 into the given file.
 * The same seed and size always give the same pixels.
 */
package media;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

/** Pictures the tests make: a JPEG of noise (so it does not compress away) with a coloured band. */
final class MediaFiles {
    private MediaFiles() {
    }

    static File jpeg(File file, int width, int height, int seed) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Random random = new Random(seed);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Noise keeps the JPEG large. The alpha bits are forced on, so every pixel is
                // opaque whatever nextInt returns.
                row[x] = 0xFF000000 | random.nextInt(0xFFFFFF);
            }
            bitmap.setPixels(row, 0, width, 0, y, width, 1);
        }
        Paint paint = new Paint();
        // An even seed gives a red band and an odd one a blue band, so seed 1 is blue and seed 2
        // is red.
        paint.setColor(seed % 2 == 0 ? Color.RED : Color.BLUE);
        new Canvas(bitmap).drawRect(0, 0, width, height / 4f, paint);
        // The parent directory, such as DCIM/Camera, may not exist yet in a fresh test sandbox.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }
}
