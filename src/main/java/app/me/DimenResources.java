package app.me;

import com.velrator.livestudent.R;

/**
 * Dimen resource ids, from the one resource table.
 */
public final class DimenResources {
    public static final int dimen_1 = R.dimen.dimen_1;
    public static final int dimen_52 = R.dimen.dimen_52;
    public static final int font_size_17 = R.dimen.font_size_17;
}
