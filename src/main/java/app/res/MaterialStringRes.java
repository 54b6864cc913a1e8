package app.res;

import com.velrator.livestudent.R;

/**
 * String resource ids, from the one resource table.
 */
public final class MaterialStringRes {
    /**
     * This is a string resource id, not the text; resolve it with getString.
     */
    public static final int mtrl_picker_navigate_to_year_description = R.string.mtrl_picker_navigate_to_year_description;
}
