package app.material;

import com.velrator.livestudent.R;

/**
 * Attr resource ids, from the one resource table.
 */
public final class MaterialAttrs {
    /**
     * Each constant holds the id that R.attr has at class load.
     */
    public static final int checkboxStyle = R.attr.checkboxStyle;
    public static final int colorControlActivated = R.attr.colorControlActivated;
    public static final int colorOnSurface = R.attr.colorOnSurface;
    public static final int colorSurface = R.attr.colorSurface;
}
