package app.media2;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/** Colours a page takes from its theme. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The colour the theme gives the attribute, else the colour resource defaultColorRes. */
    public static int getThemeColor(Context context, int attrId, int defaultColorRes) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attrId, value, true)) {
            // A reference to a colour resource wins. Passing true to resolveAttribute has already
            // followed nested references.
            if (value.resourceId != 0) {
                return ContextCompat.getColor(context, value.resourceId);
            }
            // A literal colour in the theme carries its ARGB value in data.
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
        }
        // Also reached when the attribute resolves to something that is not a colour.
        return ContextCompat.getColor(context, defaultColorRes);
    }
}
