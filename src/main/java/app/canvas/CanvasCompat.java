/*
 * Gives callers one saveLayerAlpha call across API levels and returns the canvas's save count:
 * above Lollipop it uses the flagless overload, and on Lollipop and below it passes
 * Canvas.ALL_SAVE_FLAG.
 */
package app.canvas;

import android.graphics.Canvas;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasCompat {

    public static int saveLayerAlpha(@NonNull Canvas canvas,
                                     float left, float top, float right, float bottom, int alpha) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
        }
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
    }

}
