/*
 * Drawable ids from R.drawable, held as static fields so callers use these names. Each field reads
 * its R.drawable entry directly, so a name missing from the resource table stops compilation
 * instead of yielding 0 at run time.
 */
package app.ids2;

import com.velrator.livestudent.R;

/**
 * Drawable resource ids, from the one resource table.
 */
public final class DrawableIds {
    public static final int class_img_shipin = R.drawable.class_img_shipin;
    /**
     * The signal and volume icons differ only by the number that ends each name.
     */
    public static final int icon_class_signal_1 = R.drawable.icon_class_signal_1;
    public static final int icon_class_signal_3 = R.drawable.icon_class_signal_3;
    public static final int icon_class_signal_4 = R.drawable.icon_class_signal_4;
    public static final int icon_class_signal_5 = R.drawable.icon_class_signal_5;
    public static final int icon_class_vol1 = R.drawable.icon_class_vol1;
    public static final int icon_class_vol2 = R.drawable.icon_class_vol2;
    public static final int icon_class_vol3 = R.drawable.icon_class_vol3;
    public static final int icon_class_vol4 = R.drawable.icon_class_vol4;
    public static final int icon_class_vol5 = R.drawable.icon_class_vol5;
}
