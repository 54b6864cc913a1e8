package app.res;

import com.velrator.livestudent.R;

/**
 * Menu resource ids, from the one resource table.
 */
public final class MenuRes {
    /**
     * A menu resource id for MenuInflater.inflate, checked at build time.
     */
    public static final int menu_use_guide = R.menu.menu_use_guide;
}
