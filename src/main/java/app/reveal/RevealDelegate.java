/*
 * Declares the reveal operations a revealable view hands off (drawing, start and end notification,
 * overlay drawable, scrim color, reveal info and opacity). It also records a reveal support level
 * for the running SDK, computed once at class initialization.
 */
package app.reveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Reveal helper whose operations are unavailable; every call throws. */
public class RevealDelegate {
    /** Reveal support for the running SDK: 2 from Lollipop, 1 from Jelly Bean MR2, else 0. */
    public static final int revealSupport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 2 : (Build.VERSION.SDK_INT >= Build.VERSION_CODES
            .JELLY_BEAN_MR2 ? 1 : 0);

    public interface RevealCallback {
    }

    public void notifyRevealStart() {
        // throw null raises a NullPointerException. The same statement ends every method below, so
        // none of them returns a value.
        throw null;
    }

    public void notifyRevealEnd() {
        throw null;
    }

    public void drawReveal(@NonNull Canvas canvas) {
        throw null;
    }

    public void setOverlayDrawable(@Nullable Drawable drawable) {
        throw null;
    }

    @ColorInt
    public int getScrimColor() {
        throw null;
    }

    public void setScrimColor(@ColorInt int scrimColor) {
        throw null;
    }

    @Nullable
    public Drawable getOverlayDrawable() {
        throw null;
    }

    @Nullable
    public Revealable.RevealInfo getRevealInfo() {
        throw null;
    }

    public void setRevealInfo(@Nullable Revealable.RevealInfo revealInfo) {
        throw null;
    }

    public boolean hasOpaqueOverlay() {
        throw null;
    }
}
