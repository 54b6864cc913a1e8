/*
 * Copies three color ids from the app's R class into constants of the same names.
 */
package app.res;

import com.velrator.livestudent.R;

/**
 * Color resource ids, from the one resource table.
 */
public final class ColorIds {
    public static final int gallery_default_checkbox_button_tint_color = R.color.gallery_default_checkbox_button_tint_color;
    public static final int gallery_default_checkbox_text_color = R.color.gallery_default_checkbox_text_color;
    public static final int gallery_default_page_bg = R.color.gallery_default_page_bg;
}
