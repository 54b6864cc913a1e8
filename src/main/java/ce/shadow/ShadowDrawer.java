/*
 * Paints soft shadows from one shadow color. updateColors derives three levels of that color with
 * alpha 68, 20 and 0. drawBottomShadow fills a rectangle with a vertical linear gradient across
 * them, and drawCornerShadow fills an arc with a radial gradient whose stops are placed from the
 * elevation. The color and position arrays are static, so all instances share them, and each draw
 * call rewrites them before use; shadowPath is reused across corner draws.
 */
package ce.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ShadowDrawer
{
    public static final int[] EDGE_COLORS = new int[3];
    public static final float[] EDGE_POSITIONS = new float[]{0.0f, 0.5f, 1.0f};
    public static final int[] CORNER_COLORS = new int[4];
    /**
     * Entries 1 and 2 are recomputed by each drawCornerShadow call.
     */
    public static final float[] CORNER_POSITIONS = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    // 阴影边界路径
    public final Path shadowPath;

    /**
     * startAlpha, midAlpha and endAlpha each hold the full shadow color with alpha 68, 20 and 0,
     * not bare alpha values.
     */
    public int startAlpha;
    public int endAlpha;
    public int midAlpha;

    // 用于清除
    public Paint clearPaint;
    // 画主要区域
    @NonNull
    public final Paint mainPaint;
    // 画圆角阴影
    @NonNull
    public final Paint radialPaint;
    // 画边的阴影
    @NonNull
    public final Paint linearPaint;

    public ShadowDrawer()
    {
        this(Color.BLACK);
    }

    public ShadowDrawer(int shadowColor)
    {
        this.shadowPath = new Path();

        this.clearPaint = new Paint();


        this.mainPaint = new Paint();

        updateColors(shadowColor);

        // Color 0 is fully transparent.
        this.clearPaint.setColor(0);
        this.radialPaint = new Paint(Paint.DITHER_FLAG);
        this.radialPaint.setStyle(Paint.Style.FILL);
        // Copies the dither flag and fill style of radialPaint.
        this.linearPaint = new Paint(this.radialPaint);
    }

    @NonNull
    public Paint getMainPaint()
    {
        return this.mainPaint;
    }

    public void updateColors(int shadowColor)
    {

        startAlpha = ColorUtils.setAlphaComponent(shadowColor, 68);
        midAlpha = ColorUtils.setAlphaComponent(shadowColor, 20);
        endAlpha = ColorUtils.setAlphaComponent(shadowColor, 0);

        this.mainPaint.setColor(startAlpha);
    }

    /**
     * Changes the caller's RectF: it grows the bottom by elevation and then shifts the rect up, so
     * only the top moves. Example: top 10, bottom 20, elevation 4 becomes top 6, bottom 20. The
     * gradient runs from transparent at the top to the strongest level at the bottom.
     */
    public void drawBottomShadow(@NonNull Canvas canvas, @Nullable Matrix matrix, @NonNull RectF bounds, int elevation)
    {
        bounds.bottom += elevation;
        bounds.offset(0.0f, -elevation);
        EDGE_COLORS[0] = endAlpha;
        EDGE_COLORS[1] = midAlpha;
        EDGE_COLORS[2] = startAlpha;
        this.linearPaint
                .setShader(new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, EDGE_COLORS, EDGE_POSITIONS, Shader.TileMode.CLAMP));

        int saveCount = canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(bounds, this.linearPaint);
        canvas.restoreToCount(saveCount);
    }

    /**
     * A negative sweep uses the bounds as given, with the colors getting stronger toward the outer
     * edge. Otherwise a wedge of the original oval is stored in shadowPath, the bounds grow by
     * elevation on each side, the colors fade outward, and the wedge is clipped out so the shadow
     * lies only outside the original oval.
     */
    public void drawCornerShadow(@NonNull Canvas canvas, @Nullable Matrix matrix, @NonNull RectF bounds, int elevation, float startAngle, float sweepAngle)
    {
        boolean drawHorizontalEdges = sweepAngle < 0.0F;

        Path quadrantShadowPath = this.shadowPath;
        if(drawHorizontalEdges)
        {
            CORNER_COLORS[0] = 0;
            CORNER_COLORS[1] = this.endAlpha;
            CORNER_COLORS[2] = this.midAlpha;
            CORNER_COLORS[3] = this.startAlpha;
        }
        else
        {
            quadrantShadowPath.rewind();
            quadrantShadowPath.moveTo(bounds.centerX(), bounds.centerY());
            quadrantShadowPath.arcTo(bounds, startAngle, sweepAngle);
            quadrantShadowPath.close();
            bounds.inset((float) (-elevation), (float) (-elevation));
            CORNER_COLORS[0] = 0;
            CORNER_COLORS[1] = this.startAlpha;
            CORNER_COLORS[2] = this.midAlpha;
            CORNER_COLORS[3] = this.endAlpha;
        }

        // Example: original width 12 with elevation 4 grows to 20, so radius 10, radiusRatio 1 −
        // 4/10 = 0.6, and the second stop is 0.2 + 0.6 = 0.8.
        float radius = bounds.width() / 2.0F;
        // A zero or negative width draws nothing; on the positive-sweep path the bounds and
        // shadowPath have already been changed by then.
        if(radius <= 0.0F)
        {
            return;
        }

        float radiusRatio = 1.0F - elevation / radius;
        CORNER_POSITIONS[1] = radiusRatio;
        CORNER_POSITIONS[2] = ((1.0F - radiusRatio) / 2.0F + radiusRatio);

        this.radialPaint
                .setShader(new RadialGradient(bounds.centerX(), bounds.centerY(), radius, CORNER_COLORS, CORNER_POSITIONS, Shader.TileMode.CLAMP));

        int saveCount = canvas.save();
        canvas.concat(matrix);
        if(!drawHorizontalEdges)
        {
            canvas.clipPath(quadrantShadowPath, Region.Op.DIFFERENCE);
            canvas.drawPath(quadrantShadowPath, this.clearPaint);
        }

        canvas.drawArc(bounds, startAngle, sweepAngle, true, this.radialPaint);
        canvas.restoreToCount(saveCount);
    }
}
