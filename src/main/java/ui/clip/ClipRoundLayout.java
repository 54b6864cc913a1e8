/*
 * A LinearLayout that clips its children to a rounded rectangle inset by its padding whenever a
 * nonzero radius is set.
 */
package ui.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.LinearLayout;

/**
 * 直角转圆角View
 */
public class ClipRoundLayout extends LinearLayout {

    public float clipRadius;

    public Path clipPath = new Path();

    public ClipRoundLayout(Context context) {
        super(context);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (clipRadius != 0) {
            // The path is rebuilt on each draw from the current size and padding; a 200x100 view
            // with padding 10 clips to the rectangle from (10,10) to (190,90).
            clipPath.reset();
            final float w = getPaddingLeft();
            final float h = getPaddingTop();
            final float rw = getPaddingRight();
            final float rh = getPaddingBottom();
            clipPath.addRoundRect(new RectF(
                            w, h, getWidth() - rw, getHeight() - rh),
                    clipRadius, clipRadius, Path.Direction.CCW);
            // The draw filter adds anti-aliasing and bitmap filtering to the canvas while the
            // rounded clip is drawn.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // save and restore are both guarded by the same radius check, so the clip is limited
            // to the children's drawing.
            canvas.save();
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
        if (clipRadius != 0) {
            canvas.restore();
        }
    }

    public void setClipRadius(float radius) {
        clipRadius = radius;
    }
}
