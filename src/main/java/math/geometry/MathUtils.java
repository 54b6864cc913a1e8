/*
 * Static float helpers: linear interpolation, Euclidean distance through Math.hypot, and the
 * largest of four values, which maxCornerDistance combines to find the farthest of four points
 * built from two x and two y coordinates.
 */
package math.geometry;

public final class MathUtils {
    public static float lerp(float a, float b, float t) {
        // Not clamped, so t outside 0..1 extrapolates; for example a=2, b=4, t=0.5 gives 3, and
        // t=1.5 gives 5.
        return a * (1f - t) + b * t;
    }

    /**
     * 计算两点之间距离
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * 计算出点到四个点之间距离的最大值
     */
    public static float maxCornerDistance(float dx, float dy, float vw, float vh, float nw, float nh) {
        // The four points are (vw,vh), (nw,vh), (nw,nh) and (vw,nh), each measured from (dx,dy).
        float d1 = distance(dx, dy, vw, vh);
        float d2 = distance(dx, dy, nw, vh);
        float d3 = distance(dx, dy, nw, nh);
        float d4 = distance(dx, dy, vw, nh);
        return maxOf(d1, d2, d3, d4);
    }

    public static float maxOf(float a, float b, float c, float d) {
        float result = a;
        // a is kept only when strictly greater than all three others, so ties fall through to the
        // later checks; a=b=5 with c=d=1 returns b, which is the same value.
        if (!((a > b) && (a > c) && (a > d))) {
            if ((b > c) && (b > d)) {
                result = b;
            } else {
                if (c > d) {
                    result = c;
                } else {
                    result = d;
                }
            }
        }
        return result;
    }

}
