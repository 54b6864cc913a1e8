package app.me;

import com.velrator.livestudent.R;

/**
 * Dimen resource ids, from the one resource table.
 */
public final class DimenRes {
    public static final int dimen_5 = R.dimen.dimen_5;
}
