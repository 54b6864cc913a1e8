/*
 * A phone-number input made from an inflated layout with an edit field, publishing the trimmed
 * number through phoneNumLiveData, which the PhoneNumTextSource method returns. The constructor
 * calls initViews, which inflates the layout, sets the inner field's id, hint and numeric filter,
 * and then calls bindListeners to push each text change into the LiveData. clearInput,
 * requestInputFocus and setPhoneNumText act on the same inner field, found through getCachedView,
 * which keeps findViewById results by id.
 */
package com.velrator.livestudent.mod_login.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.login2.PhoneNumTextSource;
import ce.loginres.LayoutIds;
import app.resources2.ResourceIds;
import app.resources2.StringResources;
import ce.text.StringTrimmer;
import ce.input.LimitTextWatcher;
import ce.widget.DeleteEditTextView;

import com.velrator.base.view.editor.LimitEditText;

import java.util.HashMap;

public final class LoginPhoneNumView extends FrameLayout implements PhoneNumTextSource {

    public final MutableLiveData<String> phoneNumLiveData;

    public LoginPhoneNumView(Context context) {
        this(context, null);
    }

    public LoginPhoneNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param attrs   属性
     * @param defAttr 样式
     */
    public LoginPhoneNumView(Context context, AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        initViews();
        // Assigned only after initViews returns, while the listener installed during initViews
        // reads this field when a change arrives. No text change can be handled during initViews
        // without finding it null.
        phoneNumLiveData = new MutableLiveData<>();
    }

    private final int getLayoutID() {
        return LayoutIds.login_view_input_phone_num;
    }

    /**
     * Created lazily by getCachedView. A null lookup is stored, but because null counts as a miss,
     * it is looked up again on the next call.
     */
    public HashMap viewCache;

    public View getCachedView(int id) {
        if (viewCache == null){
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
            return view;
        }
        return view;
    }


    public final void initViews() {
        // Inflates into this FrameLayout. This must come before any getCachedView call, or the
        // lookups would find nothing.
        LayoutInflater.from(getContext()).inflate(getLayoutID(),
                this);

        LoginEditTextWithDeleteView tvEdit = (LoginEditTextWithDeleteView) getCachedView(ResourceIds
                .fragment_login_edit_phone_number);
        LimitEditText editText = tvEdit.getEditView();
        if (editText != null) {
            // The inner EditText gets its own id, apart from the wrapper that carries
            // fragment_login_edit_phone_number.
            editText.setId(ResourceIds.login_with_phone_num);
            editText.setHint(StringResources.login_text_hint_input_phone_number);
            editText.setFilterMode(LimitTextWatcher.InputMode.NUMBER); // 设置过滤模式为数字
        }

        //监听
        bindListeners();
    }

    public final void clearInput() {
        LoginEditTextWithDeleteView mPhoneNumEdit = (LoginEditTextWithDeleteView) getCachedView(ResourceIds
                .fragment_login_edit_phone_number);
        mPhoneNumEdit.clearText();
    }

    public final void bindListeners() {
        LoginEditTextWithDeleteView mPhoneNumEdit = (LoginEditTextWithDeleteView) getCachedView(ResourceIds
                .fragment_login_edit_phone_number);
        mPhoneNumEdit.setTextChangeListener(new DeleteEditTextView.Listener() {
            @Override
            public void onStateChanged(int state) {

            }

            @Override
            public void onTextChanged(Editable editable) {
                AppCompatEditText editText = mPhoneNumEdit.getEditView();
                Editable text;
                CharSequence trimmed;
                String value;
                if (editText != null && (text = editText.getText()) != null
                        && (trimmed = StringTrimmer.trim(text)) != null) {
                    // The trimmed text becomes the published value. It is null when the edit view
                    // or its text is missing.
                    value = trimmed.toString();
                } else {
                    value = null;
                }
                // LiveData.setValue has to run on the main thread, and this is satisfied because
                // it is called from the text-change callback.
                getLoginPhoneNum().setValue(value);
                String tvVal = "登陆账号  " + getLoginPhoneNum().getValue();

            }
        });
    }

    public final MutableLiveData<String> getLoginPhoneNum() {
        return phoneNumLiveData;
    }

    @Override
    public MutableLiveData<String> getPhoneNumText() {
        return phoneNumLiveData;
    }

    /** Puts the cursor into the phone field and shows the keyboard. */
    public final void requestInputFocus() {
        LoginEditTextWithDeleteView tvEditPhoneNum = (LoginEditTextWithDeleteView) getCachedView(ResourceIds
                .fragment_login_edit_phone_number);
        EditText editText = tvEditPhoneNum.getEditView();
        if (editText != null) {
            // Does nothing if the inner edit view is absent.
            app.info.KeyboardUtils.showKeyboardOnFocus(editText);
        }
    }

    public final void setPhoneNumText(String text) {
        // Throws for a null text instead of reaching setText.
        Intrinsics.checkParameterIsNotNull(text, "text");

        LoginEditTextWithDeleteView tvEditPhoneNum = (LoginEditTextWithDeleteView) getCachedView(ResourceIds
                .fragment_login_edit_phone_number);
        EditText editText = tvEditPhoneNum.getEditView();
        if (editText != null) {
            editText.setText(text);
            // Places the cursor after the last character, so "12345" leaves the selection at 5.
            editText.setSelection(text.length());
        }
    }
}
