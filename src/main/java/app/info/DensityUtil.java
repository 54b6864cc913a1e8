/*
 * Turns dp and sp sizes into whole pixels and reports the screen size, all through
 * getDisplayMetrics. That method uses the stored context's resources once one is set and the
 * system resources before that. The Context overloads skip the stored context and use the metrics
 * of the context they are given.
 */
package app.info;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Converts dp and sp to pixels and reads the screen size. init (from AppHolder.init) gives it the
 * application context; before that the system display metrics are used. The Context overloads
 * are the ones the DisplayUtil names used.
 */
public final class DensityUtil {

    /**
     * Static and mutable: it stays null until init runs, and until then every metric comes from
     * Resources.getSystem.
     */
    public static Context context;

    private DensityUtil() {
    }

    public static void init(Context appContext) {
        context = appContext;
    }

    public static DisplayMetrics getDisplayMetrics() {
        if (context != null) {
            return context.getResources().getDisplayMetrics();
        }
        return Resources.getSystem().getDisplayMetrics();
    }

    public static float getDensity() {
        return getDisplayMetrics().density;
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(float dp) {
        return toPx(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics());
    }

    /**
     * dp, dipToPx and dp2px only forward to dpToPx.
     */
    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int spToPx(float sp) {
        return toPx(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics());
    }

    public static int dpToPx(Context context, float dp) {
        return toPx(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(Context context, float sp) {
        return toPx(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    private static int toPx(int unit, float value, DisplayMetrics metrics) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10dp at density
        // 2.625 gives 26.25, then 26.75, which becomes 26.
        return (int) (TypedValue.applyDimension(unit, value, metrics) + 0.5f);
    }
}
