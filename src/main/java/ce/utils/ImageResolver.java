/*
 * Resolves theme attributes to resource ids, falling back to a default when the theme gives none.
 * getPrimaryColor then turns its id, or white, into a color value.
 */
package ce.utils;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import app.res2.AttrIds;
import app.res2.ColorRes2;

public class ImageResolver {
    public static int getPrimaryColor(Context context) {
        return ContextCompat.getColor(context, resolveAttrOr(context, AttrIds.primaryColor,
                ColorRes2.white));
    }

    /**
     * 0 means the theme supplies no resource, and the getters below return it unchanged.
     */
    public static int resolveAttr(Context context, int attr) {
        return resolveAttrOr(context, attr, 0);
    }

    /**
     * With resolveRefs true the attribute is followed to a resource. A literal value or a missing
     * attribute leaves resourceId at 0, so def is returned, as it is for a null context.
     */
    public static int resolveAttrOr(Context context, int attr, int def) {
        if (context == null) {
            return def;
        }
        TypedValue ta = new TypedValue();
        context.getTheme().resolveAttribute(attr, ta, true);
        return ta.resourceId != 0 ? ta.resourceId : def;
    }

    public static int getHtmlShareIcon(Context context) {
        return resolveAttr(context, AttrIds.htmlShareIcon);
    }

    public static int getLoadingGif(Context context) {
        return resolveAttr(context, AttrIds.loadingGif);
    }

    public static int getMenuItemIcon(Context context) {
        return resolveAttr(context, AttrIds.menuItemIcon);
    }

    public static int getPtrLoading(Context context) {
        return resolveAttr(context, AttrIds.ptrLoading);
    }


    public static int getHtmlTitleIcon(Context context) {
        return resolveAttr(context, AttrIds.htmlTitleIcon);
    }


}
