/*
 * Collects dialog settings in public fields through fluent setters and then hands them to a
 * concrete dialog. Each setter stores its value and returns the builder typed as the subclass T
 * through refresh(), so chained calls keep access to subclass methods. Nothing is rendered while
 * settings are made. build() first runs the subclass's prepare(context) and only then
 * createDialog(), which reads the fields; show() builds and immediately shows. The resource-id
 * overloads resolve strings and drawables through the stored context when they are called.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import androidx.annotation.StyleRes;

import app.res2.ColorRes2;
import app.res2.StyleResources;
import app.info.DensityUtil;
import app.dialog.content.ButtonDialog;
import app.dialog.content.FrameDialog;
import app.dialog.content.ImageHeaderDialog;
import app.dialog.content.PlainDialog;
import app.dialog.content.TextDialog;

/**
 * Basic abstract Dialog Builder
 */
public abstract class AbstractDialogBuilder<T extends AbstractDialogBuilder<T, V>, V extends BaseDialog> {
    /**
     * Used for resource lookups by the id-based setters and passed to prepare() in build(); the
     * constructor dereferences it, so it cannot be null.
     */
    public Context context;
    /**
     * Starts as StyleResources.CompDialogTheme from the constructor until setTheme replaces it.
     */
    public int theme;
    public CharSequence title;
    public CharSequence positiveText, negativeText, neutralText;
    public DialogInterface.OnClickListener positiveListener, negativeListener, neutralListener;
    /**
     * Set true in the constructor, so the dialog can be cancelled unless setCancelable(false) is
     * called.
     */
    public boolean cancelable;
    public boolean canceledOnTouchOutside = true;
    public Drawable footerBackground;
    /**
     * Pixel values produced by setMargin from dp input; they stay 0 if setMargin is never called.
     */
    public int marginLeft, marginTop, marginRight, marginBottom;
    /**
     * Stays 0 until setDimAmount is called; both action sheet builders set it to 1.
     */
    public float dimAmount;
    public ButtonDialog buttonsView;
    public FrameDialog footerView;
    public int gravity;
    public float cornerRadius;
    public TextDialog titleView;
    public PlainDialog contentView;
    public ImageHeaderDialog imageHeader;
    /**
     * Pixel values: setPadding fills all four sides, while setHorizontalPadding fills only left
     * and right.
     */
    public int paddingLeft, paddingTop, paddingRight, paddingBottom;
    public int maxHeight;
    public float maxWidth;
    public int minHeight;
    public int style;
    public float lineSpacing;

    /**
     * Kept as a raw resource id and 0 until set, unlike background, which is resolved to a
     * Drawable right away.
     */
    public int contentBackgroundRes;
    public Drawable background;

    /**
     * Resolves the default background right away, so a transparent drawable is present even if no
     * background setter is called.
     */
    public AbstractDialogBuilder(Context context) {
        theme = StyleResources.CompDialogTheme;
        cancelable = true;
        this.context = context;
        background = context.getResources().getDrawable(ColorRes2.transparent);
    }

    /**
     * Hook run by build() just before createDialog(), receiving the builder's own context, so
     * subclasses can adjust fields before the dialog reads them.
     */
    public abstract void prepare(Context context);

    //only when call build or show
    public abstract V createDialog();

    /**
     * Final, so subclasses cannot change the prepare-then-create order; prepare runs again on
     * every call.
     */
    public final V build() {
        prepare(context);
        return createDialog();
    }

    /**
     * Returns the dialog after show() has been called on it.
     */
    public final V show() {
        V dialog = build();
        dialog.show();
        return dialog;
    }

    public T setTheme(final int r) {
        theme = r;
        return refresh();
    }

    public T setStyle(@StyleRes final int style) {
        this.style = style;
        return refresh();
    }

    public T setTitleText(CharSequence s) {
        title = s;
        return refresh();
    }

    public T setTitle(CharSequence s) {
        return setTitleText(s);
    }

    /**
     * Uses getString, which returns plain text, whereas the button overloads below use getText and
     * keep any styling spans.
     */
    public T setTitle(final int resId) {
        title = context.getString(resId);
        return refresh();
    }

    public T setPositiveButton(final CharSequence text, final DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return refresh();
    }

    public T setPositiveButton(final int stringResId, final DialogInterface.OnClickListener listener) {
        return setPositiveButton(context.getText(stringResId), listener);
    }

    public T setNegativeButton(final CharSequence text, final DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return refresh();
    }

    public T setNegativeButton(final int stringResId, final DialogInterface.OnClickListener listener) {
        return setNegativeButton(context.getText(stringResId), listener);
    }

    public T setNeutralButton(final CharSequence text, final DialogInterface.OnClickListener listener) {
        neutralText = text;
        neutralListener = listener;
        return refresh();
    }

    public T setNeutralButton(final int stringResId, final DialogInterface.OnClickListener listener) {
        return setNeutralButton(context.getText(stringResId), listener);
    }

    /**
     * Replaces only the neutral listener; neutralText keeps whatever was set before, possibly
     * null.
     */
    public T setNeutralListener(final DialogInterface.OnClickListener listener) {
        neutralListener = listener;
        return refresh();
    }


    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return refresh();
    }

    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return refresh();
    }

    public T setFooterBackground(final Drawable b) {
        footerBackground = b;
        return refresh();
    }

    /**
     * The drawable is resolved from the resource id at call time, not when the dialog is built.
     */
    public T setFooterBackgroundRes(final int drawableResId) {
        return setFooterBackground(context.getResources().getDrawable(drawableResId));
    }

    /**
     * set dim amount
     */
    public T setDimAmount(final float f) {
        dimAmount = f;
        return refresh();
    }

    /**
     * set margin
     *
     * @param left   dp
     * @param top    dp
     * @param right  dp
     * @param bottom dp
     */
    public T setMargin(final float left, final float top, final float right, final float bottom) {
        // Each side is converted on its own, so setMargin(16, 0, 16, 0) stores dpToPx(16) for left
        // and right and dpToPx(0) for top and bottom.
        marginLeft = DensityUtil.dpToPx(left);
        marginTop = DensityUtil.dpToPx(top);
        marginRight = DensityUtil.dpToPx(right);
        marginBottom = DensityUtil.dpToPx(bottom);
        return refresh();
    }

    /**
     * set background resource
     */
    public T setBackgroundRes(final int drawableResId) {
        return setBackground(context.getResources().getDrawable(drawableResId));
    }

    public T setBackground(final Drawable drawable) {
        background = drawable;
        return refresh();
    }

    public T setButtonsView(ButtonDialog buttonsView) {
        this.buttonsView = buttonsView;
        return refresh();
    }

    public T setGravity(int gravity) {
        this.gravity = gravity;
        return refresh();
    }

    public T setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return refresh();
    }

    public T setTitleView(TextDialog titleView) {
        this.titleView = titleView;
        return refresh();
    }

    public T setContentView(PlainDialog content) {
        contentView = content;
        return refresh();
    }

    public T setFooterView(FrameDialog footerView) {
        this.footerView = footerView;
        return refresh();
    }

    public T setImageHeader(ImageHeaderDialog imageHeader) {
        this.imageHeader = imageHeader;
        return refresh();
    }

    public T setContentBackgroundRes(int drawableRes) {
        this.contentBackgroundRes = drawableRes;
        return refresh();
    }

    public T setPadding(float p) {
        // The chained assignment gives all four sides the same converted value.
        paddingLeft = paddingTop = paddingRight = paddingBottom = DensityUtil.dpToPx(p);
        return refresh();
    }

    public T setHorizontalPadding(float hp) {
        // Leaves top and bottom untouched, so setPadding(12) followed by setHorizontalPadding(8)
        // keeps top and bottom from 12 dp and sets left and right from 8 dp.
        paddingLeft = paddingRight = DensityUtil.dpToPx(hp);
        return refresh();
    }


    /**
     * Unchecked cast returning this as T, which holds when T is the concrete subclass, as the
     * recursive bound T extends AbstractDialogBuilder<T, V> expects; every setter above ends here
     * to allow chaining.
     */
    public final T refresh() {
        return (T) this;
    }
}
