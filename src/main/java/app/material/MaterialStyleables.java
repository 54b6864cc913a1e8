package app.material;

import com.velrator.livestudent.R;

/**
 * Styleable arrays and attribute indexes of the views that read them, from the one resource table.
 */
public final class MaterialStyleables {
    /**
     * Each index is a position in this array: read it from a TypedArray obtained with this same
     * array.
     */
    public static final int[] MaterialCheckBox = R.styleable.MaterialCheckBox;
    public static final int MaterialCheckBox_buttonTint = R.styleable.MaterialCheckBox_buttonTint;
    public static final int MaterialCheckBox_useMaterialThemeColors = R.styleable.MaterialCheckBox_useMaterialThemeColors;
}
