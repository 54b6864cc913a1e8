/*
 * Holds the scroll and zoom state of a paged view: the current and previous position, the drag
 * anchor and offsets, and a scale that links scaledSize to itemCount. setPosition moves the old
 * position into previousPosition, so the just-reached and crossing checks compare each move with
 * the one before it. A drag has to begin with startDrag so that moveTo measures from the right
 * touch point.
 */
package ce.viewport;

import android.graphics.PointF;

public class ViewportState {
    public float baseScale = 1.7f;
    public int itemCount;
    public PointF touchPoint = new PointF();
    public int position = 0;
    public int previousPosition = 0;
    public int startPosition = 0;
    public float scale = 1.2f;
    public float offsetX, offsetY;
    public boolean dragging = false;
    public int scaledSize = 0;
    /**
     * A value of -1 means no override, so getEffectiveCount falls back to itemCount.
     */
    public int overrideCount = -1;
    public int savedPosition = 0;

    /**
     * Copies only position, previousPosition and itemCount; scale and scaledSize keep their own
     * values, and scaledSize is not recomputed for the new count.
     */
    public void copyFrom(ViewportState other) {
        this.position = other.position;
        this.previousPosition = other.previousPosition;
        this.itemCount = other.itemCount;
    }

    public void startDrag(float touchX, float touchY) {
        dragging = true;
        startPosition = position;
        touchPoint.set(touchX, touchY);
    }

    public final void setPosition(int pos) {
        previousPosition = position;
        position = pos;
        // Passes the new position as w and the previous one as h. The base hook does nothing, so a
        // subclass can override it to react to every move.
        onSizeChanged(pos, previousPosition);
    }

    public void onSizeChanged(int w, int h) {
    }

    public int getPreviousPosition() {
        return previousPosition;
    }

    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void setItemCount(int count) {
        this.itemCount = count;
        updateScaledSize();
    }

    public int getEffectiveCount() {
        return overrideCount < 0 ? itemCount : overrideCount;
    }

    public void setOverrideCount(int count) {
        this.overrideCount = count;
    }

    public int getScaledSize() {
        return scaledSize;
    }

    public void setScaledSize(int size) {
        // Example: size 300 with itemCount 200 gives scale 1.5. With itemCount 0, the float
        // division yields an infinite or NaN scale.
        scale = size * 1.0f / itemCount;
        scaledSize = size;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public boolean isNegative(int i) {
        return i < 0;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
        // The cast truncates: itemCount 10 at scale 1.25 gives 12.
        scaledSize = (int) (itemCount * scale);
    }

    public float getBaseScale() {
        return baseScale;
    }

    public void setBaseScale(float scale) {
        this.baseScale = scale;
    }

    public boolean isDragging() {
        return dragging;
    }

    public void stopDrag() {
        dragging = false;
    }

    public final void moveTo(float x, float y) {
        // The delta is taken from the last touch point, and then the point moves, so each call
        // reports only the step since the previous one. Example: from (100,50) to (110,84) gives
        // offsets 10 and 34 / 1.7 = 20.
        applyScroll(x, y, x - touchPoint.x, y - touchPoint.y);
        touchPoint.set(x, y);
    }

    // The vertical delta is damped by the base scale
    public void applyScroll(float x, float y, float offsetX, float offsetY) {
        setOffset(offsetX, offsetY / baseScale);
    }

    public int getPosition() {
        return position;
    }

    public boolean isAt(int i) {
        return position == i;
    }

    /**
     * The end is measured differently across checks: isAtEnd and isCrossingEnd use scaledSize,
     * isPastEnd uses the effective count, and justReachedEnd uses the raw itemCount.
     */
    public boolean isAtEnd() {
        return position >= getScaledSize();
    }

    public boolean isAtStart() {
        return position == 0;
    }

    public boolean isPastStart() {
        return position > 0;
    }

    public boolean isPastEnd() {
        return position > getEffectiveCount();
    }

    public boolean hasMovedSinceDrag() {
        return position != startPosition;
    }

    public void saveCurrentPosition() {
        savedPosition = position;
    }

    public boolean isPastSavedPosition() {
        return position >= savedPosition;
    }

    public void updateScaledSize() {
        scaledSize = (int) (scale * itemCount);
    }

    public boolean isCrossingEnd() {
        // True only on the single move that goes from below scaledSize to at or above it.
        return previousPosition < getScaledSize() && position >= getScaledSize();
    }

    public boolean justReachedStart() {
        return previousPosition != 0 && isAtStart();
    }

    public boolean justLeftStart() {
        return previousPosition == 0 && isPastStart();
    }

    public boolean justReachedEnd() {
        return previousPosition < itemCount && position >= itemCount;
    }
}
