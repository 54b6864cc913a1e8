/*
 * Returns the display metrics of a context's resources, which carry the screen's pixel size and
 * density.
 */
package app.media2;

import android.content.Context;
import android.util.DisplayMetrics;

/** The screen's size and density. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static DisplayMetrics getScreenMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
