package ui.refresh;

import ce.viewport.ViewportState;

/**
 * Refresh lifecycle callbacks: start, position changes, complete, end after the animation, and
 * reset once the content is back at the top.
 */
public interface PtrListener {

    /**
     * When refresh begin
     *
     * @param frame frame
     */
    void onStart(PtrFrame frame);

    /**
     * When refresh complete
     *
     * @param frame frame
     */
    void onComplete(PtrFrame frame);

    /**
     * When the content view has reached top and refresh has been completed, view will be reset.
     *
     * @param frame PtrFrame.
     */
    void onReset(PtrFrame frame);

    /**
     * Position Change
     *
     * @param frame frame
     * @param currentPosBelowLimit currentPosBelowLimit
     * @param currentStatus currentStatus
     * @param indicator indicator
     */
    void onPositionChanged(PtrFrame frame, boolean currentPosBelowLimit, byte currentStatus,
            ViewportState indicator);

    /**
     * 刷新动画执行完成后回调
     * @param frame frame
     */
    void onEnd(PtrFrame frame);
}
