/*
 * Manages up to three dialog buttons (positive, neutral and negative) that a subclass supplies,
 * shows or hides them based on their text, and routes their clicks to callbacks. The constructor
 * runs after DialogBase has built the root view. It asks the subclass for each button and
 * registers itself as the click listener on each one that exists. onClick maps the clicked view to
 * a DialogInterface button constant and passes it to dispatchClick, which prefers a per-button
 * callback over the dialog-wide listener.
 */
package app.dialog.content;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import app.dialog.callback.ButtonCallback;
import app.dialog.callback.DialogCallback;
import app.info.FastClickGuard;

public abstract class ButtonDialog extends DialogBase implements View.OnClickListener {
    public View positiveButton;
    public View neutralButton;
    public View negativeButton;
    /**
     * Per-button callbacks keyed by DialogInterface button constant. The map is created on the
     * first setButtonListener call, so it stays null when no callback is registered.
     */
    public SparseArray<ButtonCallback> listeners;

    /**
     * Counts every counting call that leaves a button shown, not each distinct button. Setting the
     * positive text twice gives 2, the same as setting the positive and negative texts once each.
     */
    public int visibleCount;

    public ButtonDialog(Context context) {
        super(context);
        // The subclass method runs before the subclass's own constructor body, but it can use
        // findViewById because DialogBase has already created the root view. A null result marks
        // that button as absent.
        positiveButton = createPositiveButton();
        if (positiveButton != null) {
            positiveButton.setOnClickListener(this);
        }
        neutralButton = createNeutralButton();
        if (neutralButton != null) {
            neutralButton.setOnClickListener(this);
        }
        negativeButton = createNegativeButton();
        if (negativeButton != null) {
            negativeButton.setOnClickListener(this);
        }
    }

    public abstract View createPositiveButton();

    public abstract View createNeutralButton();

    public abstract View createNegativeButton();

    /**
     * Registering again for the same constant replaces the earlier callback. Storing null makes
     * dispatchClick fall back to the dialog-wide listener.
     */
    public void setButtonListener(int which, ButtonCallback listener) {
        if (listeners == null) {
            listeners = new SparseArray<>();
        }
        listeners.put(which, listener);
    }

    /**
     * Set the text of button identified by 'which'. If <code>text</code> is empty and the
     * button has no text yet, the button is hidden; otherwise it is shown and counted as visible.
     *
     * @param which the button which you want to set the text on.
     * @param text  the text to be shown on the button, which can be null.
     */
    public void setButtonText(int which, CharSequence text) {
        updateButtonText(which, text, true);
    }

    /**
     * Just like {@link #setButtonText(int, CharSequence)} except that the button is not counted
     * in {@link #getVisibleCount()}.
     */
    public void setButtonTextQuietly(int which, CharSequence text) {
        updateButtonText(which, text, false);
    }

    /**
     * A constant other than the three button constants, or a button that is null or not a
     * TextView, leaves everything unchanged.
     */
    public final void updateButtonText(int which, CharSequence text, boolean changeVisibility) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (!(positiveButton instanceof TextView)) {
                    break;
                }

                // Hides the button only when both the new text and the current text are empty. For
                // example, after setButtonText(BUTTON_POSITIVE, "OK"), a call to
                // setButtonText(BUTTON_POSITIVE, null) keeps "OK" visible and raises the count
                // again. Hiding a button never lowers the count.
                if (TextUtils.isEmpty(text) && TextUtils.isEmpty(((TextView) positiveButton).getText())) {
                    positiveButton.setVisibility(View.GONE);
                } else {
                    if (changeVisibility) {
                        visibleCount++;
                    }
                    positiveButton.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    ((TextView) positiveButton).setText(text);
                }

                break;
            case DialogInterface.BUTTON_NEGATIVE:
                if (!(negativeButton instanceof TextView)) {
                    break;
                }

                if (TextUtils.isEmpty(text) && TextUtils.isEmpty(((TextView) negativeButton).getText())) {
                    negativeButton.setVisibility(View.GONE);
                } else {
                    if (changeVisibility) {
                        visibleCount++;
                    }
                    negativeButton.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    ((TextView) negativeButton).setText(text);
                }

                break;
            case DialogInterface.BUTTON_NEUTRAL:
                if (!(neutralButton instanceof TextView)) {
                    break;
                }

                if (TextUtils.isEmpty(text) && TextUtils.isEmpty(((TextView) neutralButton).getText())) {
                    neutralButton.setVisibility(View.GONE);
                } else {
                    if (changeVisibility) {
                        visibleCount++;
                    }
                    neutralButton.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    ((TextView) neutralButton).setText(text);
                }

                break;
        }
    }

    /**
     * Get the number of times a button was shown through
     * {@link #setButtonText(int, CharSequence)}.
     *
     * @return the number of counted 'VISIBLE' buttons.
     */
    public int getVisibleCount() {
        return visibleCount;
    }

    @Override
    public void onClick(View v) {
        // The key joins the string forms of this dialog and the clicked view, so FastClickGuard
        // checks repeated clicks on the same button against each other. A true result drops the
        // click.
        String hint = this + v.toString();
        if (FastClickGuard.isFastClick(hint, 500L)) {
            return;
        }
        int which;
        if (v == positiveButton) {
            which = DialogInterface.BUTTON_POSITIVE;
        } else if (v == neutralButton) {
            which = DialogInterface.BUTTON_NEUTRAL;
        } else if (v == negativeButton) {
            which = DialogInterface.BUTTON_NEGATIVE;
        } else {
            return;
        }
        dispatchClick(which);
    }

    // dispatch click event to the registered listener
    public final void dispatchClick(int which) {
        // Looks up the callback registered for this button first, then the setListener listener if
        // it is a ButtonCallback. If neither exists, nothing is called. Calling this method
        // directly skips the fast-click check in onClick.
        ButtonCallback located = null;
        if (listeners != null) {
            located = listeners.get(which);
        }
        if (located == null) {
            DialogCallback temp = super.listener;
            if (temp instanceof ButtonCallback) {
                located = (ButtonCallback) temp;
            }
        }
        if (located != null) {
            located.onClick(which);
        }
    }

}
