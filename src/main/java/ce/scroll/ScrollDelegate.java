package ce.scroll;

/**
 * A scroller behind one interface: ScrollerWrapper (plain Scroller, no overscroll),
 * OverScrollerWrapper and OverScrollerWrapperApi14 (OverScroller).
 */
public abstract class ScrollDelegate {

    /**
     * overX and overY are overscroll distances. ScrollerWrapper, backed by a plain Scroller, has
     * no overscroll.
     */
    public abstract void fling(int startX, int startY, int velocityX, int velocityY,
                               int minX, int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract boolean computeScrollOffset();

    public abstract int getCurrX();

    public abstract int getCurrY();

    public abstract boolean isFinished();
}
