/*
 * Copies six drawable ids for the pen module from R: the connecting loading image and the icons
 * for connect success, no bluetooth, no readwrite, search complete and searching.
 */
package app.res;

import com.velrator.livestudent.R;

/**
 * Drawable resource ids, from the one resource table.
 */
public final class DrawableRes {
    public static final int renrador_connecting_loading = R.drawable.renrador_connecting_loading;
    public static final int renrador_icon_connect_success = R.drawable.renrador_icon_connect_success;
    public static final int renrador_icon_no_bluetooth = R.drawable.renrador_icon_no_bluetooth;
    public static final int renrador_icon_no_readwrite = R.drawable.renrador_icon_no_readwrite;
    public static final int renrador_icon_search_complete = R.drawable.renrador_icon_search_complete;
    public static final int renrador_icon_searching = R.drawable.renrador_icon_searching;
}
