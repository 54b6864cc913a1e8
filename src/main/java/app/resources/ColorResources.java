package app.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Reads a colour attribute of a view as a ColorStateList: a colour resource (a selector too) is
 * loaded through AppCompat, a plain colour value becomes a one-colour list; null when not set.
 */
public final class ColorResources {

    private ColorResources() {
    }

    @Nullable
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, @StyleableRes int index) {
        // hasValue is checked first, so an unset attribute skips the resource path. It ends in
        // getColorStateList, which then returns null.
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            // An id of 0 means the value is a plain colour, not a reference. AppCompat loads
            // references so that selectors with theme attributes and alpha resolve on older
            // platforms.
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        // A plain colour gives a one-colour list. A null from AppCompat also lands here.
        return attributes.getColorStateList(index);
    }
}
