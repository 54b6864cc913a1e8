package app.indicator;

import android.view.View;

/**
 * Indicator that stretches while it moves: the leading edge goes ahead during the first half and
 * the trailing edge catches up in the second half; the stretched width never exceeds maxWidth.
 */
public class RoundIndicatorRenderer extends IndicatorRenderer {

    /**
     * 0 or less means no limit on the stretch.
     */
    public int maxWidth;

    public RoundIndicatorRenderer(View host) {
        super(host);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    private boolean forward() {
        return toLeft >= fromLeft;
    }

    private float lead(float fraction) {
        // Reaches 1 at half time. Example: fraction 0.25 gives 0.5.
        return Math.min(1f, fraction * 2f);
    }

    private float trail(float fraction) {
        // Stays 0 until half time, then runs to 1.
        return Math.max(0f, fraction * 2f - 1f);
    }

    @Override
    public int computeLeft(float fraction) {
        // Moving right, the right edge leads and the left trails. Moving left, the roles swap.
        int left = lerp(fromLeft, toLeft, forward() ? trail(fraction) : lead(fraction));
        int right = lerp(fromRight, toRight, forward() ? lead(fraction) : trail(fraction));
        // Only the trailing edge is pulled in. Example: 0–100 to 300–400 with maxWidth 200 at
        // fraction 0.5 gives left 0, right 400, and left becomes 200.
        if (maxWidth > 0 && right - left > maxWidth && forward()) {
            left = right - maxWidth;
        }
        return left;
    }

    @Override
    public int computeRight(float fraction) {
        int left = lerp(fromLeft, toLeft, forward() ? trail(fraction) : lead(fraction));
        int right = lerp(fromRight, toRight, forward() ? lead(fraction) : trail(fraction));
        if (maxWidth > 0 && right - left > maxWidth && !forward()) {
            right = left + maxWidth;
        }
        return right;
    }
}
