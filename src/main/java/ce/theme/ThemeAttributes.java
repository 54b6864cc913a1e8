/*
 * Looks up attributes in a context's theme: resolveAttribute gives the resolved TypedValue or
 * null, and the resolveOrThrow overloads turn that null into an IllegalArgumentException naming
 * the component, the View form taking both the context and the name from the view.
 */
package ce.theme;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Resolves attributes of the current theme: the resolved value, or an error naming the component
 * that needs an attribute the theme does not set.
 */
public final class ThemeAttributes {

    private ThemeAttributes() {
    }

    @Nullable
    public static TypedValue resolveAttribute(@NonNull Context context, @AttrRes int attributeResId) {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true a reference is followed to its final value before it is returned.
        if (context.getTheme().resolveAttribute(attributeResId, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static int resolveOrThrow(@NonNull Context context, @AttrRes int attributeResId,
            @NonNull String errorMessageComponent) {
        TypedValue typedValue = resolveAttribute(context, attributeResId);
        if (typedValue == null) {
            throw new IllegalArgumentException(String.format(
                    "%1$s requires a value for the %2$s attribute to be set in your app theme.",
                    errorMessageComponent, context.getResources().getResourceName(attributeResId)));
        }
        // Only the raw data word comes back, so its meaning (color, flag, packed dimension)
        // depends on the attribute's type.
        return typedValue.data;
    }

    public static int resolveOrThrow(@NonNull View componentView, @AttrRes int attributeResId) {
        return resolveOrThrow(componentView.getContext(), attributeResId,
                componentView.getClass().getCanonicalName());
    }
}
