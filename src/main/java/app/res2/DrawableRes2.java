/*
 * Re-exports drawable resource ids from R.drawable as static int constants, each read once when
 * the class initialises. Nothing here loads a drawable; only ids are held.
 */
package app.res2;

import com.velrator.livestudent.R;

/**
 * Drawable resource ids, from the one resource table.
 */
public final class DrawableRes2 {
    public static final int comp_dialog_default_footer_bg = R.drawable.comp_dialog_default_footer_bg;
    public static final int comp_dialog_default_header_bg = R.drawable.comp_dialog_default_header_bg;
    /**
     * The light background and its _v2 entry are two separate drawables with their own ids.
     * Nothing here picks between them.
     */
    public static final int compat_dlg_bg_light = R.drawable.compat_dlg_bg_light;
    public static final int compat_dlg_bg_light_v2 = R.drawable.compat_dlg_bg_light_v2;
    public static final int cursor_drawable = R.drawable.cursor_drawable;
    public static final int ic_share10 = R.drawable.ic_share10;
    public static final int ic_share11 = R.drawable.ic_share11;
    public static final int ic_share13 = R.drawable.ic_share13;
    public static final int icon_base_dialog_close = R.drawable.icon_base_dialog_close;
    public static final int icon_close = R.drawable.icon_close;
    /**
     * icon_share_fail and icon_share_success read the same R fields as the constants of the same
     * names in ResDrawable, so both classes hold equal ids for them.
     */
    public static final int icon_share_fail = R.drawable.icon_share_fail;
    public static final int icon_share_success = R.drawable.icon_share_success;
    public static final int icon_success = R.drawable.icon_success;
    public static final int icon_toast_yes = R.drawable.icon_toast_yes;
    public static final int item_new_ind_icon = R.drawable.item_new_ind_icon;
    public static final int loading_progress = R.drawable.loading_progress;
    public static final int loading_toast = R.drawable.loading_toast;
    public static final int share = R.drawable.share;
    public static final int ta_icon_default = R.drawable.ta_icon_default;
    public static final int user_pic_gender_default = R.drawable.user_pic_gender_default;
}
