/*
 * Adapts ScrollDelegate calls onto an android.widget.OverScroller, forwarding fling, stop, step
 * and position queries directly, including the overscroll ranges overX and overY. Its only extra
 * state is needsPrimeScroll, which makes the next computeScrollOffset call step the scroller
 * twice.
 */
package ce.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class OverScrollerWrapper extends ScrollDelegate {
    public final OverScroller scroller;
    /**
     * Set from outside and cleared after one use, so each time it is set it adds exactly one extra
     * step.
     */
    public boolean needsPrimeScroll = false;
    public OverScrollerWrapper(Context context) {
        scroller = new OverScroller(context);
    }
    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY,
                      int minX, int maxX, int minY, int maxY, int overX, int overY) {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }
    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }
    @Override
    public boolean computeScrollOffset() {
        // A pending priming call advances the scroller once before the reported call.
        if(needsPrimeScroll){
            scroller.computeScrollOffset();
            needsPrimeScroll = false;
        }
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
