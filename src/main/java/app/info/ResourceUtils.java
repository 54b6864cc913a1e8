package app.info;

import android.content.Context;
import android.content.res.Resources;

/**
 * Tells whether an int is a resource id of the app's table (and of which type).
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * A resource id carries a package byte (0x7f for the app, 0x01 for the framework) above its
     * type and entry; 0 and small values are not ids.
     */
    public static boolean isValidResId(int resId) {
        // Only the top byte is tested, so 0x7f010000 passes and 0x00ffffff fails. A passing value
        // need not exist in any table.
        return (resId >>> 24) != 0;
    }

    public static boolean isValid(int resId) {
        return isValidResId(resId);
    }

    public static boolean isColorRes(int resId) {
        if (!isValidResId(resId)) {
            return false;
        }
        Context context = AppHolder.getContext();
        if (context == null) {
            return false;
        }
        try {
            // getResourceTypeName throws for an id the table lacks, and that reads as not a
            // colour.
            return "color".equals(context.getResources().getResourceTypeName(resId));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
