package app.resources;

import com.velrator.livestudent.R;

/**
 * Drawable resource ids, from the one resource table.
 */
public final class DrawableRes {
    /**
     * Direct R reference; the build fails if this drawable is removed.
     */
    public static final int icon_share_yqk = R.drawable.icon_share_yqk;
}
