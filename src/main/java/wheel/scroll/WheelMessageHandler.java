/*
 * Carries out WheelView work on the thread of the Looper this handler was created on. FlingTask
 * posts redraw and smooth-scroll requests to it from its timer. Each message code maps to one view
 * call: invalidate, smoothScroll with FLING, or onItemSelected. Other codes are ignored.
 */
package wheel.scroll;

import android.os.Handler;
import android.os.Message;

import com.velrator.base.view.wheelview.view.WheelView;

public final class WheelMessageHandler extends Handler {

    public final WheelView wheelView;

    public WheelMessageHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    public static final int WHAT_INVALIDATE_LOOP_VIEW = 1000;

    /**
     * 滑行
     */
    public static final int WHAT_SMOOTH_SCROLL = 2000;

    public static final int WHAT_ITEM_SELECTED = 3000;

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case WheelMessageHandler.WHAT_INVALIDATE_LOOP_VIEW:
                wheelView.invalidate();
                break;
            case WheelMessageHandler.WHAT_SMOOTH_SCROLL:
                wheelView.smoothScroll(WheelView.ScrollAction.FLING);
                break;
            case WheelMessageHandler.WHAT_ITEM_SELECTED:
                wheelView.onItemSelected();
                break;
        }
    }

}
