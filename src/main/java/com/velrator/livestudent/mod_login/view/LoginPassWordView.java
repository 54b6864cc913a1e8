/*
 * A password input made from an inflated layout with an edit field and a check image that shows or
 * hides the password. The constructor calls initViews to inflate and set up the field, then
 * bindListeners to wire the check image and the text listener. Each text change is trimmed and
 * pushed into loginPassword, which the PasswordTextSource method returns to outside readers. Child
 * views are found through getCachedView, which keeps findViewById results by id.
 */
package com.velrator.livestudent.mod_login.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.login2.PasswordTextSource;
import ce.loginres.LayoutIds;
import app.resources2.ResourceIds;
import ce.text.StringTrimmer;
import ce.input.LimitTextWatcher;
import ce.widget.DeleteEditTextView;

import com.velrator.base.view.check.CheckImageView;

import java.util.HashMap;

public final class LoginPassWordView extends FrameLayout implements PasswordTextSource {

    /**
     * Holds the trimmed password, or null when the text is not available. getLoginPassword and
     * getPasswordText both return this same instance.
     */
    public final MutableLiveData<String> loginPassword = new MutableLiveData<>();


    public LoginPassWordView(Context context) {
        this(context, null);
    }

    public LoginPassWordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param attrs   属性
     * @param defAttr 样式
     */
    public LoginPassWordView(Context context, AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Must follow initViews: bindListeners looks up children that exist only after the layout
        // has been inflated.
        initViews();
        bindListeners();
    }

    private final int getLayoutID() {
        return LayoutIds.login_view_input_password;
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
        // Inflates with this FrameLayout as the root, so the child views become direct descendants
        // reachable through findViewById.
        LayoutInflater.from(getContext()).inflate(getLayoutID(),
                this);

        LoginEditTextWithDeleteView tvEdit = (LoginEditTextWithDeleteView) getCachedView(ResourceIds
                .fragment_login_edit_password);
        EditText editText = tvEdit.getEditView();
        if (editText != null) {
            // Gives the inner EditText its own id, apart from the wrapper view that carries
            // fragment_login_edit_password.
            editText.setId(ResourceIds.login_with_password);
        }
        LoginEditTextWithDeleteView tvEdit2 = (LoginEditTextWithDeleteView) getCachedView(ResourceIds
                .fragment_login_edit_password);
        tvEdit2.setFilterMode(LimitTextWatcher.InputMode.PASSWORD);
    }

    public final void bindListeners() {
        CheckImageView mPasswordCheck = (CheckImageView) getCachedView(ResourceIds
                .fragment_login_image_check_password);
        mPasswordCheck.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                        LoginEditTextWithDeleteView mPasswordEdit = (LoginEditTextWithDeleteView) getCachedView(ResourceIds
                                .fragment_login_edit_password);
                        if (mPasswordEdit != null) {
                            // When checked, the text is shown as visible password text; when
                            // unchecked, it is masked. Either way it stays a text class input.
                            mPasswordEdit.setInputType(check ?
                                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
                                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            // 需要重新设置过光标位置
                            EditText editText = mPasswordEdit.getEditView();
                            if (editText != null) {
                                // Moves the cursor to the end, so with 6 characters the selection
                                // becomes 6.
                                editText.setSelection(editText.length());
                            }
                        }
                    }
                });
        LoginEditTextWithDeleteView mPasswordEdit = (LoginEditTextWithDeleteView) getCachedView(ResourceIds
                .fragment_login_edit_password);
        mPasswordEdit.setTextChangeListener(new DeleteEditTextView.Listener() {
            @Override
            public void onStateChanged(int state) {

            }

            @Override
            public void onTextChanged(Editable editable) {
                AppCompatEditText editText = mPasswordEdit.getEditView();
                Editable text;
                CharSequence trimmed;
                String value;
                // Yields null when the inner edit view or its text is missing; otherwise the text
                // after StringTrimmer.trim.
                if (editText != null && (text = editText.getText()) != null
                        && (trimmed = StringTrimmer.trim(text)) != null) {
                    value = trimmed.toString();
                } else {
                    value = null;
                }
                // LiveData.setValue has to run on the main thread, and this is satisfied because
                // it is called from the text-change callback.
                getLoginPassword().setValue(value);
                String tvVal = "登陆账号  " + getLoginPassword().getValue();

            }
        });
    }

    public final MutableLiveData<String> getLoginPassword() {
        return loginPassword;
    }

    @Override
    public MutableLiveData<String> getPasswordText() {
        return loginPassword;
    }
}
