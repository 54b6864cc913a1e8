/*
 * Builds the field from the subclass's layout during construction and keeps the clear button and
 * the listener in step with the text through one TextWatcher on the edit view. Since initViews
 * runs inside the constructor, getLayoutId is called before the subclass's own fields are
 * initialised and must not depend on them.
 */
package ce.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.velrator.base.view.editor.LimitEditText;
import com.velrator.livestudent.R;

import ce.input.LimitTextWatcher;

/**
 * An input field with a delete button: the subclass names its layout (getLayoutId), which holds a LimitEditText
 * (id delete_edit_text_input) and the button (id input_clear). The button shows while the field has text and
 * clears it; every change of the text goes to the listener, and the listener hears state 1 when the field gets
 * text and 0 when it becomes empty.
 */
public abstract class DeleteEditTextView extends FrameLayout {

    public interface Listener {
        void onStateChanged(int state);

        void onTextChanged(Editable editable);
    }

    private LimitEditText editView;
    private View clearView;
    private Listener listener;
    /**
     * -1 means no change seen yet; afterTextChanged only computes 0 or 1, so the first change
     * always reports a state.
     */
    private int state = -1;

    public DeleteEditTextView(Context context) {
        this(context, null);
    }

    public DeleteEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeleteEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public abstract int getLayoutId();

    public void initViews() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        editView = findViewById(R.id.delete_edit_text_input);
        clearView = findViewById(R.id.input_clear);
        // Either id may be missing from the layout; that part is then skipped and the rest still
        // works.
        if (clearView != null) {
            clearView.setVisibility(View.GONE);
            clearView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearText();
                }
            });
        }
        if (editView != null) {
            editView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int newState = s.length() > 0 ? 1 : 0;
                    if (clearView != null) {
                        clearView.setVisibility(newState == 1 ? View.VISIBLE : View.GONE);
                    }
                    if (listener != null) {
                        // Reported only on transitions: typing "a" then "b" gives -1 to 1
                        // (reported) then 1 to 1 (not), and deleting both gives 1 to 0 (reported).
                        if (newState != state) {
                            listener.onStateChanged(newState);
                        }
                        listener.onTextChanged(s);
                    }
                    // Updated even with no listener, so a listener set later hears only
                    // transitions that happen after it was set.
                    state = newState;
                }
            });
        }
    }

    public LimitEditText getEditView() {
        return editView;
    }

    public void setFilterMode(LimitTextWatcher.InputMode mode) {
        if (editView != null) {
            editView.setFilterMode(mode);
        }
    }

    public void setInputType(int inputType) {
        if (editView != null) {
            editView.setInputType(inputType);
        }
    }

    public void setTextChangeListener(Listener listener) {
        this.listener = listener;
    }

    public void clearText() {
        if (editView != null) {
            // Setting empty text goes through the watcher, which hides the button and reports
            // state 0 when the field had text.
            editView.setText("");
        }
    }
}
