/*
 * A FrameLayout implementing Revealable whose reveal getters, setters and notifications forward to
 * a RevealDelegate field. Only draw and isOpaque test that field for null, and they fall back to
 * the plain FrameLayout behavior when it is absent.
 */
package app.reveal;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** An implementation of {@link FrameLayout} which is revealable. */
public class RevealFrameLayout extends FrameLayout implements Revealable {
    // Every delegated call below ends by throwing; none returns normally.
    @NonNull
    public RevealDelegate delegate;

    @Override
    @SuppressLint("MissingSuperCall")
    public void draw(@NonNull Canvas canvas) {
        // With no delegate, drawing goes to FrameLayout. The lint suppression covers the delegate
        // path, which never calls super.draw.
        if (delegate != null) {
            delegate.drawReveal(canvas);
            throw null;
        } else {
            super.draw(canvas);
        }
    }

    @Nullable
    public Drawable getCircularRevealOverlayDrawable() {
        // The delegate is not null-checked here, so an unset delegate fails with a
        // NullPointerException before the throw is reached.
        delegate.getOverlayDrawable();
        throw null;
    }

    @Override
    public int getCircularRevealScrimColor() {
        delegate.getScrimColor();
        throw null;
    }

    @Override
    @Nullable
    public RevealInfo getRevealInfo() {
        delegate.getRevealInfo();
        throw null;
    }

    @Override
    public boolean isOpaque() {
        // This is the same null fallback as in draw: without a delegate, opacity comes from
        // FrameLayout.
        if (delegate != null) {
            delegate.hasOpaqueOverlay();
            throw null;
        } else {
            return super.isOpaque();
        }
    }

    @Override
    public void notifyRevealEnd() {
        delegate.notifyRevealEnd();
        throw null;
    }

    @Override
    public void notifyRevealStart() {
        delegate.notifyRevealStart();
        throw null;
    }
    @Override
    public void setCircularRevealOverlayDrawable(@Nullable Drawable drawable) {
        delegate.setOverlayDrawable(drawable);
        throw null;
    }

    @Override
    public void setCircularRevealScrimColor(@ColorInt int color) {
        delegate.setScrimColor(color);
        throw null;
    }

    @Override
    public void setRevealInfo(@Nullable RevealInfo revealInfo) {
        delegate.setRevealInfo(revealInfo);
        throw null;
    }

    /**
     * The constructor is protected, so only subclasses or this package can create an instance. It
     * passes FrameLayout a null Context.
     */
    protected RevealFrameLayout() {
        super(null);
    }
}
