package ce.Ha;

import com.velrator.livestudent.R;

/**
 * Attribute resource ids (the theme-overlay attributes), from the one resource table.
 */
public final class b {
    /**
     * Same values as the R attribute ids, aliased under this package.
     */
    public static final int theme = R.attr.theme;
    public static final int materialThemeOverlay = R.attr.materialThemeOverlay;
}
