/*
 * Copies four drawable ids from R: the card shadow and the start, middle and end tab backgrounds.
 */
package app.res;

import com.velrator.livestudent.R;

/**
 * Drawable resource ids, from the one resource table.
 */
public final class CourseDrawableRes {
    public static final int lc_card_shadow_v2 = R.drawable.lc_card_shadow_v2;
    public static final int lc_tab_end_bg = R.drawable.lc_tab_end_bg;
    public static final int lc_tab_mid_bg = R.drawable.lc_tab_mid_bg;
    public static final int lc_tab_start_bg = R.drawable.lc_tab_start_bg;
}
