package app.res;

import com.velrator.livestudent.R;

/**
 * Dimen resource ids, from the one resource table.
 */
public final class DimenRes {
    /**
     * Aliases of R.dimen ids; the values equal R's.
     */
    public static final int dimen_1 = R.dimen.dimen_1;
    public static final int dimen_13 = R.dimen.dimen_13;
}
