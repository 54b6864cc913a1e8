/*
 * Forwards a fling's vertical velocity to the WheelView's fling method and consumes the event;
 * horizontal velocity and both motion events are ignored.
 */
package wheel.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.velrator.base.view.wheelview.view.WheelView;

/**
 * 视图滑动监听
 */
public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    public final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.fling(velocityY);
        return true;
    }
}
