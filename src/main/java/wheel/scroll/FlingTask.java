/*
 * Timer step for a fling on a WheelView. Each run moves the wheel's scroll offset by a hundredth
 * of the current velocity, moves the velocity 20 closer to zero and asks the view's handler to
 * redraw. Once the speed is 20 or less, it cancels the scroll and asks the handler to
 * smooth-scroll to rest. When the wheel does not loop, reaching either end clamps the offset there
 * and sets a small velocity that ends the fling soon after.
 */
package wheel.scroll;

import com.velrator.base.view.wheelview.view.WheelView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask {

    public final WheelView wheelView;

    public final float initialVelocity;

    public float currentVelocity;

    public FlingTask(final WheelView wheelView, final float initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        // A marker value checked on the first run, so the velocity is taken from initialVelocity
        // there rather than in the constructor.
        this.currentVelocity = 2.1474836E9F;
    }

    @Override
    public final void run() {
        int velocityY;
        // 首次执行时按初速度初始化，并限制在 ±2000 以内
        if (currentVelocity == 2.1474836E9F) {
            if (Math.abs(initialVelocity) > 2000F) {
                if (initialVelocity > 0.0F) {
                    currentVelocity = 2000F;
                } else {
                    currentVelocity = -2000F;
                }
            } else {
                currentVelocity = initialVelocity;
            }
        }

        if (Math.abs(currentVelocity) >= 0.0F && Math.abs(currentVelocity) <= 20F) {
            wheelView.cancelScroll();
            wheelView.getHandler().sendEmptyMessage(WheelMessageHandler.WHAT_SMOOTH_SCROLL);
            return;
        }

        // Example: a velocity of 2000 lowers totalScrollY by 20 on this run and becomes 1980, so
        // about 100 runs pass before the speed falls to 20.
        velocityY = (int) (currentVelocity / 100F);
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - velocityY);


        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = -wheelView.getInitPosition() * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;

            // top and bottom are the offsets of the first and last items. Within a quarter of an
            // item of an end, that end's limit becomes the offset before this run's move, so the
            // check below clamps back to it.
            if (wheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
                top = wheelView.getTotalScrollY() + velocityY;
            } else if (wheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
                bottom = wheelView.getTotalScrollY() + velocityY;
            }

            if (wheelView.getTotalScrollY() <= top) {
                // After the decrement below this value becomes 20, so the next run stops the fling
                // and hands over to the smooth scroll.
                currentVelocity = 40F;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                currentVelocity = -40F;
            }
        }

        if (currentVelocity < 0.0F) {
            currentVelocity = currentVelocity + 20F;
        } else {
            currentVelocity = currentVelocity - 20F;
        }
        wheelView.getHandler().sendEmptyMessage(WheelMessageHandler.WHAT_INVALIDATE_LOOP_VIEW);
    }

}
