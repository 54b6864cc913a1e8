package app.indicator;

import android.view.View;

/**
 * Indicator whose both edges slide together at the same pace.
 */
public class FlatIndicatorRenderer extends IndicatorRenderer {

    public FlatIndicatorRenderer(View host) {
        super(host);
    }

    @Override
    public int computeLeft(float fraction) {
        // Both edges use the same fraction, so the width changes evenly from the old width to the
        // new one.
        return lerp(fromLeft, toLeft, fraction);
    }

    @Override
    public int computeRight(float fraction) {
        return lerp(fromRight, toRight, fraction);
    }
}
