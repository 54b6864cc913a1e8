/*
 * Static wrappers that forward each call to a ViewUtilsKt helper, so Java code can change view
 * visibility and margins. Several are aliases: show, resetLayout and setVisible(View) all call
 * visible; hide and setGone call gone; makeInvisible and setInvisible call invisible;
 * setVisible(View, boolean) matches setVisibleOrGone.
 */
package ce.view.util;

import android.view.View;

import androidx.annotation.Px;

public final class ViewUtils {

    public static final void setGone(final View view) {
        ViewUtilsKt.gone(view);
    }

    /**
     * Margins are pixel values in start, top, end, bottom order, passed unchanged to setMargins2.
     */
    public static final void setMargins(final View view, @Px final int start
            , @Px final int top, @Px final int end, @Px final int bottom) {
        ViewUtilsKt.setMargins2(view, start, top, end, bottom);
    }

    public static final void setVisibleOrGone(final View view, final boolean visible) {
        ViewUtilsKt.visibleOrGone(view, visible);
    }

    public static final void setInvisible(final View view) {
        ViewUtilsKt.invisible(view);
    }

    public static final void setVisibleOrInvisible(final View view, final boolean visible) {
        ViewUtilsKt.visibleOrInvisible(view, visible);
    }

    public static final boolean isVisible(final View view) {
        return ViewUtilsKt.isVisible(view);
    }

    public static final void setVisible(final View view) {
        ViewUtilsKt.visible(view);
    }

    public static final void show(final View view) {
        ViewUtilsKt.visible(view);
    }

    public static final void resetLayout(final View view) {
        ViewUtilsKt.visible(view);
    }

    public static final void hide(final View view) {
        ViewUtilsKt.gone(view);
    }

    public static final void makeInvisible(final View view) {
        ViewUtilsKt.invisible(view);
    }

    public static final void setVisible(final View view, final boolean visible) {
        ViewUtilsKt.visibleOrGone(view, visible);
    }

}
