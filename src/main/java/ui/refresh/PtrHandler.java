package ui.refresh;

import in.srain.cube.views.ptr.PtrFrameLayout;
import android.view.View;

/**
 * Decides whether a pull may start refreshing, and is told when the frame resets.
 */
public interface PtrHandler {

    /**
     * Check can do refresh or not. {@link ScrollHelper} provides
     * <code>public static isScrolledToTop</code> to check if the content is at its top.
     * 检测视图是否可以进行下拉刷新的操作
     */
    boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    void onUiReset(PtrFrameLayout frame);
}
