package app.material;

import com.velrator.livestudent.R;

/**
 * Style resource ids, from the one resource table.
 */
public final class MaterialStyles {
    /**
     * The checkbox style id, as R.style holds it.
     */
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
}
