/*
 * An edit field with a delete control, based on DeleteEditTextView, that supplies the login icon
 * layout through getLayoutId. The two shorter constructors pass through to the three-argument one.
 */
package com.velrator.livestudent.mod_login.view;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;
import ce.loginres.LayoutIds;
import ce.widget.DeleteEditTextView;

public final class LoginEditTextWithDeleteView extends DeleteEditTextView {

    public LoginEditTextWithDeleteView(Context context) {
        this(context, null);
    }

    public LoginEditTextWithDeleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param attrs   属性
     * @param defAttr 样式
     */
    public LoginEditTextWithDeleteView(Context context, AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);
        // Runs after the super constructor, so a null context is rejected only once the base class
        // has been built.
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.login_view_edit_text_with_icon;
    }
}
