package app.ui;

import androidx.core.content.ContextCompat;

import app.info.AppHolder;

/**
 * Colours of the app's resources for views that set them in code.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** The colour a colour resource holds, in the app's current theme. */
    public static int getColor(int colorRes) {
        // AppHolder's context must be set before the first call.
        return ContextCompat.getColor(AppHolder.getContext(), colorRes);
    }
}
