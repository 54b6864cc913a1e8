package app.color;

import com.velrator.livestudent.R;

/**
 * Drawable resource ids, from the one resource table.
 */
public final class DrawableIds {
    /**
     * These are aliases of the R ids, holding whatever the resource table assigns.
     */
    public static final int profile_icon_schedule03 = R.drawable.profile_icon_schedule03;
    public static final int profile_icon_searchteacher_circle03 = R.drawable.profile_icon_searchteacher_circle03;
}
