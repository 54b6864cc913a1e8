package ui.shape;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * {@link EdgeTreatment} implementation that cuts a circular cradle out of the edge.
 *
 * <p>This class depends on fabSize, cradleVerticalOffset and cradleWidth to be set before drawing
 * the path.
 */
public class CradleEdgeTreatment extends EdgeTreatment implements Cloneable {
  // Size of the FAB that uses this edge treatment.
  public float fabSize;
  // The vertical offset of the cradle.
  public float cradleVerticalOffset;
  // The width of the cradle.
  public float cradleWidth;
  // The extra spacing around the FAB.
  public float cradleMargin = 0;
  // Horizontal offset that shifts the whole path left or right.
  public float horizontalOffset = 0;

  /**
   * Sets the vertical offset of the cradle. Negative values are rejected.
   */
  public void setCradleVerticalOffset(@FloatRange(from = 0f) float cradleVerticalOffset) {
    // Zero is accepted; only negative values are rejected.
    if (cradleVerticalOffset < 0) {
      throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
    }

    this.cradleVerticalOffset = cradleVerticalOffset;
  }

  /**
   * Returns the vertical offset of the cradle.
   */
  public float getCradleVerticalOffset() {
    return cradleVerticalOffset;
  }

  /**
   * A setter for the size of the FAB that uses this edge treatment.
   */
  public void setFabSize(float fabSize) {
    this.fabSize = fabSize;
  }

  /**
   * A getter for the size of the FAB that uses this edge treatment.
   */
  public float getFabSize() {
    return fabSize;
  }

  /** Sets the spacing around the FAB in the cradle. */
  public void setCradleMargin(float cradleMargin) {
    this.cradleMargin = cradleMargin;
  }

  /** Returns the spacing around the FAB in the cradle. */
  public float getCradleMargin() {
    return cradleMargin;
  }

  /**
   * Sets the width of the cradle. When this is set to 0 the edge is drawn as a plain line.
   *
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public void setCradleWidth(float cradleWidth) {
    this.cradleWidth = cradleWidth;
  }

  /**
   * Returns width of the cradle. When this is set to 0 the edge is drawn as a plain line.
   *
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public float getCradleWidth() {
    return cradleWidth;
  }

  public void setHorizontalOffset(float horizontalOffset) {
    this.horizontalOffset = horizontalOffset;
  }

  @Override
  public void getEdgePath(
      float length, float center, float interpolation, @NonNull ShapePath shapePath) {
    // A zero width short-circuits the path to a plain line before any cradle geometry is computed.
    if (cradleWidth == 0) {
      // No cradle width, so just create a plain line for the edge.
      shapePath.lineTo(length, 0);
      return;
    }

    // Used as the cradle circle's radius. For example, fabSize 56 and cradleWidth 8 give (112 + 8)
    // / 2 = 60.
    float ovalWidth = (2 * fabSize + cradleWidth) / 2f;
    float innerOffset = cradleMargin * interpolation;
    center = center + horizontalOffset;

    // At interpolation 0 the offset equals ovalWidth, so the ratio check below draws a plain line.
    // At interpolation 1 the offset equals cradleVerticalOffset.
    float isIdle = 1 - interpolation;
    float ovalVerticalOffset = isIdle * ovalWidth + cradleVerticalOffset * interpolation;

    // A ratio of 1 or more means the circle does not dip below the edge. Returning here also keeps
    // the square root below non-negative, because both enlarged values grow by the same
    // innerOffset.
    if (ovalVerticalOffset / ovalWidth >= 1) {
      // In this case there is not enough space to draw the cradle so just draw a plain line.
      shapePath.lineTo(length, 0);
      return;
    }

    float bigOvalVerticalOffset = ovalVerticalOffset + innerOffset;
    float bigOvalWidth = ovalWidth + innerOffset;
    // Half the chord where the enlarged circle crosses the edge. With radius 60, offset 36 and no
    // margin, sqrt(3600 - 1296) = 48, and atan(48 / 36) gives about 53.13 degrees.
    float angle =
        (float) Math.sqrt(
            bigOvalWidth * bigOvalWidth -
                bigOvalVerticalOffset * bigOvalVerticalOffset);
    float startX = center - angle;
    float endX = center + angle;
    float degrees = (float) Math.toDegrees(Math.atan(angle / bigOvalVerticalOffset));
    // With 53.13 degrees, start is about 36.87. The top arc then begins at about 143.13 and sweeps
    // about -106.26, which is negative, so it runs back toward the right side.
    float start = 90 - degrees;

    // Start of the edge up to the oval left connection.
    shapePath.lineTo(startX, 0);

    // Left/bottom connection oval.
    float endTheta = innerOffset * 2;
    // The connecting arcs have radius innerOffset, which is zero when interpolation or
    // cradleMargin is zero.
    shapePath.addArc(
        startX - innerOffset,
        0,
        startX + innerOffset,
        0 + endTheta,
        270,
        degrees);

    // Arc for top/center oval.
    shapePath.addArc(
        center - ovalWidth,
        -ovalWidth - ovalVerticalOffset,
        center + ovalWidth,
        ovalWidth - ovalVerticalOffset,
        180 - start,
        start * 2 - 180);

    // Right/bottom connection oval.

    float theta = degrees;
    shapePath.addArc(
        endX - innerOffset,
        0,
        endX + innerOffset,
        0 + endTheta,
        270 - theta,
        theta);

    // Bottom edge up to right edge.
    shapePath.lineTo(length, 0);
  }
}
