package app.res;

import com.velrator.livestudent.R;

/**
 * Drawable resource ids, from the one resource table.
 */
public final class DrawableResources {
    /**
     * Direct R references, so removing this drawable from the table breaks the build here.
     */
    public static final int home_bottom_tab_learning_bg = R.drawable.home_bottom_tab_learning_bg;
    public static final int home_bottom_tab_user_center_bg = R.drawable.home_bottom_tab_user_center_bg;
}
