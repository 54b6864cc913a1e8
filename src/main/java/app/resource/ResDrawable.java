/*
 * Re-exports drawable ids from R.drawable as constants, each read once when the class initialises.
 * Nothing here loads an image.
 */
package app.resource;

import com.velrator.livestudent.R;

/**
 * Drawable resource ids, from the one resource table.
 */
public final class ResDrawable {
    public static final int class_icon_class_huifu = R.drawable.class_icon_class_huifu;
    public static final int class_icon_class_quan = R.drawable.class_icon_class_quan;
    public static final int class_img_class_tiezhi = R.drawable.class_img_class_tiezhi;
    public static final int ic_top_blank = R.drawable.ic_top_blank;
    /**
     * The lock and unlock icons, like the flashlight on and off icons below, are separate
     * drawables with distinct ids. Nothing here pairs them.
     */
    public static final int icon_course_ware_page_lock = R.drawable.icon_course_ware_page_lock;
    public static final int icon_course_ware_page_unlock = R.drawable.icon_course_ware_page_unlock;
    public static final int icon_empty_blank = R.drawable.icon_empty_blank;
    public static final int icon_empty_blank_network = R.drawable.icon_empty_blank_network;
    public static final int icon_flashlight_off = R.drawable.icon_flashlight_off;
    public static final int icon_flashlight_on = R.drawable.icon_flashlight_on;
    /**
     * These two read the same R fields as the equally named constants in DrawableRes2, so the ids
     * match across both classes.
     */
    public static final int icon_share_fail = R.drawable.icon_share_fail;
    public static final int icon_share_success = R.drawable.icon_share_success;
}
