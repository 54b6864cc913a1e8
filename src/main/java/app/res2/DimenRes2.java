/*
 * Re-exports dimension resource ids from R.dimen as static constants, each read once at class
 * initialisation. A constant holds only an id; the pixel size is resolved later through the app's
 * Resources.
 */
package app.res2;

import com.velrator.livestudent.R;

/**
 * Dimen resource ids, from the one resource table.
 */
public final class DimenRes2 {
    public static final int audio_play_view_max_width = R.dimen.audio_play_view_max_width;
    public static final int audio_play_view_min_width = R.dimen.audio_play_view_min_width;
    public static final int blade_section_font_size = R.dimen.blade_section_font_size;
    public static final int blade_section_height = R.dimen.blade_section_height;
    /**
     * The numbers in these names are part of the resource names. No code here reads or checks
     * them, so the size behind each id is whatever that dimen resource defines.
     */
    public static final int dimen_10 = R.dimen.dimen_10;
    public static final int dimen_12 = R.dimen.dimen_12;
    public static final int dimen_2 = R.dimen.dimen_2;
    public static final int dimen_3 = R.dimen.dimen_3;
    public static final int dimen_30 = R.dimen.dimen_30;
    public static final int dimen_5 = R.dimen.dimen_5;
    public static final int dimen_6 = R.dimen.dimen_6;
    public static final int dimen_68 = R.dimen.dimen_68;
    public static final int font_size_13 = R.dimen.font_size_13;
    public static final int font_size_14 = R.dimen.font_size_14;
    public static final int font_size_15 = R.dimen.font_size_15;
    public static final int maximum_default_pull_scroll = R.dimen.maximum_default_pull_scroll;
}
