package app.me;

import com.velrator.livestudent.R;

/**
 * Drawable resource ids, from the one resource table.
 */
public final class DrawableResources {
    public static final int bg_course_today_text = R.drawable.bg_course_today_text;
}
