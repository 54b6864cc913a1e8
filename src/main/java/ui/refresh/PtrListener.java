package ui.refresh;

import in.srain.cube.views.ptr.PtrFrameLayout;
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
    void onStart(PtrFrameLayout frame);

    /**
     * When refresh complete
     *
     * @param frame frame
     */
    void onComplete(PtrFrameLayout frame);

    /**
     * When the content view has reached top and refresh has been completed, view will be reset.
     *
     * @param frame PtrFrame.
     */
    void onReset(PtrFrameLayout frame);

    /**
     * Position Change
     *
     * @param frame frame
     * @param currentPosBelowLimit currentPosBelowLimit
     * @param currentStatus currentStatus
     * @param indicator indicator
     */
    void onPositionChanged(PtrFrameLayout frame, boolean currentPosBelowLimit, byte currentStatus,
            ViewportState indicator);

    /**
     * 刷新动画执行完成后回调
     * @param frame frame
     */
    void onEnd(PtrFrameLayout frame);
}
