/*
 * Resolves a material theme overlay for a view. The four-argument a reads the overlay id from the
 * attributes and default styles, and b wraps the context in an androidx ContextThemeWrapper
 * carrying that overlay. The two-argument a supplies the view's own theme attribute, which b
 * reapplies on top. When no wrapping is needed the caller gets the original context back.
 */
package ce.hb;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class a {
    public static final int[] a = {16842752, R.attr.theme};
    public static final int[] b_3 = {R.attr.materialThemeOverlay};

    @StyleRes
    public static int a(@NonNull Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, a);

        // Index 0 is the first entry of a and index 1 is R.attr.theme. The first non-zero one
        // wins, and 0 means neither is set.
        int theme = ta.getResourceId(0, 0);
        int oldTheme = ta.getResourceId(1, 0);

        ta.recycle();

        return (theme != 0) ? theme : oldTheme;
    }

    @StyleRes
    public static int a(
            @NonNull Context context,
            @Nullable AttributeSet attributeSet,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        TypedArray typedArray =
                context.obtainStyledAttributes(
                        attributeSet, b_3, defStyleAttr, defStyleRes);
        int themeOverlayAttributeId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return themeOverlayAttributeId;
    }

    @NonNull
    public static Context b(
            @NonNull Context context,
            @Nullable AttributeSet attributeSet,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes
    ) {
        int themeOverlayResourceId =
                a(context, attributeSet, defStyleAttr, defStyleRes);
        // Skips wrapping when there is no overlay, or when the context is already a wrapper built
        // from that same overlay, so repeated calls do not stack wrappers.
        boolean mustWrapContext =
                themeOverlayResourceId != 0
                        && !(context instanceof ContextThemeWrapper
                        && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResourceId);

        if (mustWrapContext) {

            ContextThemeWrapper overlayContext = new ContextThemeWrapper(context, themeOverlayResourceId);
            int baseResourceId = a(context, attributeSet);

            // Applied with force true after the overlay, so a theme set on the view itself
            // overrides overlapping overlay values.
            if (baseResourceId != 0) {
                overlayContext.getTheme().applyStyle(baseResourceId, true);
            }
            return overlayContext;
        }

        return context;
    }
}
