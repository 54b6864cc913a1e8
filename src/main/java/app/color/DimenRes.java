package app.color;

import com.velrator.livestudent.R;

/**
 * Dimen resource ids, from the one resource table.
 */
public final class DimenRes {
    /**
     * These are aliases of the R ids, holding whatever the resource table assigns.
     */
    public static final int dimen_12 = R.dimen.dimen_12;
    public static final int dimen_2 = R.dimen.dimen_2;
}
