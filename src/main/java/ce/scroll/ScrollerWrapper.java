/*
 * Adapts ScrollDelegate calls onto a plain android.widget.Scroller, with each method forwarding
 * directly and returning the Scroller's own results.
 */
package ce.scroll;

import android.content.Context;
import android.widget.Scroller;

public class ScrollerWrapper extends ScrollDelegate {
    public final Scroller scroller;
    public ScrollerWrapper(Context context) {
        scroller = new Scroller(context);
    }
    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY,
                      int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // Scroller.fling has no overscroll parameters, so overX and overY are dropped and the
        // fling ends within minX to maxX and minY to maxY.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }
    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }
    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }
    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }
    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }
}
