package app.res;

import com.velrator.livestudent.R;

/**
 * Attr resource ids, from the one resource table.
 */
public final class ThemeAttrs {
    /**
     * An attribute id: the colour comes from resolving it against a theme.
     */
    public static final int colorSurface = R.attr.colorSurface;
}
