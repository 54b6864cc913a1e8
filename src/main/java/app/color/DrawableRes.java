/*
 * Gives the profile screens' drawable ids short constant names; each constant copies its value
 * from R.drawable.
 */
package app.color;

import com.velrator.livestudent.R;

/**
 * Drawable resource ids, from the one resource table.
 */
public final class DrawableRes {
    public static final int profile_bg_address_toast = R.drawable.profile_bg_address_toast;
    public static final int profile_icon_address_position = R.drawable.profile_icon_address_position;
    public static final int profile_user_center_default_avatar = R.drawable.profile_user_center_default_avatar;
}
