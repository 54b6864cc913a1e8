package app.ids2;

import com.velrator.livestudent.R;

/**
 * Styleable arrays and attribute indexes of the views that read them, from the one resource table.
 */
public final class Styleables {
    /**
     * The attribute array for obtainStyledAttributes. The indexes below are positions in this
     * array and are valid only with it.
     */
    public static final int[] LiveLayoutView = R.styleable.LiveLayoutView;
    public static final int LiveLayoutView_leftBoardRatio = R.styleable.LiveLayoutView_leftBoardRatio;
    public static final int LiveLayoutView_liveRatio = R.styleable.LiveLayoutView_liveRatio;
    public static final int LiveLayoutView_setPadding = R.styleable.LiveLayoutView_setPadding;
}
