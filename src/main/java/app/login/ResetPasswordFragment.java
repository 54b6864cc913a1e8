/*
 * Second step of a password reset: it reads the user name and code from its arguments, collects a
 * new password and submits it. bindViews wires the clear icon, the show/hide toggle, a
 * length-based submit state and a delayed keyboard. On submit, resetPassword sends the name, new
 * password, code and current coordinates through LocationManager.login. On success,
 * loginWithPassword logs in with the same password and saves the returned login data.
 * handleResultCode handles the password login's errors and the save callback's onError: it posts
 * the step-end event on 0, redirects to login on some codes, and otherwise shows an error toast.
 */
package app.login;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import account.UserSession;
import app.base.BaseFragment;
import app.cache.PageDetailResponse;
import app.cache.PageUpdate;
import ce.error.AppException;
import app.eventbus.LiveEventHub;
import app.grade.Address;
import app.info.DeviceInfo;
import app.info.FastClickGuard;
import app.info.KeyboardUtils;
import app.location.LocationManager;
import util.log.Logger;
import app.navigation.LoginNavigator;
import app.api.ApiCallback2;
import app.api.ApiRequest2;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;
import ce.input.LimitTextWatcher;
import app.toast.ToastUtil;
import app.url.ApiUrl;
import ce.view.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.velrator.base.view.check.CheckImageView;
import com.velrator.base.view.editor.LimitEditText;
import com.velrator.base.view.text.ColorfulTextView;

import java.util.HashMap;

/**
 * Reset password step 2.
 */
public final class ResetPasswordFragment extends BaseFragment {

    /**
     * Account name and code taken from the arguments; they stay null if the arguments lack them,
     * and a null name is replaced by "" when the login page is opened.
     */
    public String userName;
    public String userCode;
    /**
     * Id-to-view lookup cache, reset in onDestroyView.
     */
    public HashMap viewCache;

    static {
        new Companion(null);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(LayoutIds.login_fragment_reset_password, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied so views from the destroyed hierarchy are not reused.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the fragment only shows a toast ("parameter error, please go back")
        // and returns, so no listener is wired and the submit button keeps its layout state.
        if (arguments == null) {
            ToastUtil.showToast("参数错误，请返回上一步");
            return;
        }
        userName = arguments.getString("param_user_name");
        userCode = arguments.getString("param_user_code");
        // The code time is read, but its value is not kept.
        arguments.getLong("param_code_time");
        bindViews();
        // Runs once after binding, so the button starts out disabled while the field is empty.
        updateSubmitState();
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Lazily creates the cache, then returns the cached view or finds and stores it; returns null
     * when the fragment has no view. A stored null is looked up again on the next call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View viewObj = (View) viewCache.get(id);
        if (viewObj == null) {
            View currentView = getView();
            if (currentView == null) {
                return null;
            }
            viewObj = currentView.findViewById(id);
            viewCache.put(id, viewObj);
        }
        return viewObj;
    }

    public final void bindViews() {
        ((ImageView) findViewCached(ResourceIds.fragment_reset_password__image_delete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Taps on the same view within 500 ms are dropped; otherwise the password field is
                // cleared, which triggers the watcher below.
                if (FastClickGuard.isFastClick(ResetPasswordFragment.this + it.toString(), 500L)) {
                    return;
                }
                ((LimitEditText) ResetPasswordFragment.this.findViewCached(ResourceIds.fragment_reset_password_edit_password)).setText("");
            }
        });
        LimitEditText passwordEdit = (LimitEditText) findViewCached(ResourceIds.fragment_reset_password_edit_password);

        // After each change, shows the clear icon only when the text is non-empty and recomputes
        // whether submit is allowed.
        LimitTextWatcher watcher = new LimitTextWatcher(20) {
            @Override
            public void onAfterTextChanged(Editable editable) {
                ImageView view = (ImageView) ResetPasswordFragment.this.findViewCached(ResourceIds.fragment_reset_password__image_delete);
                Intrinsics.checkNotNullExpressionValue(view, "fragment_reset_password__image_delete");
                ViewUtils.setVisible(view, (editable != null ? editable.length() : 0) > 0);
                ResetPasswordFragment.this.updateSubmitState();
            }
        };
        watcher.setInputMode(LimitTextWatcher.InputMode.PASSWORD);
        passwordEdit.addTextChangedListener(watcher);
        ((ColorfulTextView) findViewCached(ResourceIds.fragment_reset_password_tv_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (!FastClickGuard.isFastClick(ResetPasswordFragment.this + it.toString(), 500L)) {
                    ResetPasswordFragment.this.resetPassword();
                }
            }
        });
        ((CheckImageView) findViewCached(ResourceIds.fragment_reset_password_image_hide_password)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                LimitEditText limitEditText = (LimitEditText) ResetPasswordFragment.this.findViewCached(ResourceIds.fragment_reset_password_edit_password);
                Intrinsics.checkNotNullExpressionValue(limitEditText, "fragment_reset_password_edit_password");
                // When checked, the password is shown as visible text; when unchecked, it is
                // masked.
                limitEditText.setInputType(checked ? android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
                LimitEditText limitEditText2 = (LimitEditText) ResetPasswordFragment.this.findViewCached(ResourceIds.fragment_reset_password_edit_password);
                Intrinsics.checkNotNullExpressionValue(limitEditText2, "fragment_reset_password_edit_password");
                // If the field has focus, the caret is put back at the end of the text after the
                // input type switch.
                if (limitEditText2.isFocused()) {
                    ((LimitEditText) ResetPasswordFragment.this.findViewCached(ResourceIds.fragment_reset_password_edit_password)).setSelection(((LimitEditText) ResetPasswordFragment.this.findViewCached(ResourceIds.fragment_reset_password_edit_password)).length());
                }
            }
        });
        try {
            // Opens the keyboard on the password field after 200 ms, but skips this if the
            // fragment is no longer alive by then.
            postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (ResetPasswordFragment.this.isAlive()) {
                        KeyboardUtils.showKeyboardOnFocus((LimitEditText) ResetPasswordFragment.this.findViewCached(ResourceIds.fragment_reset_password_edit_password));
                    }
                }
            }, 200L);
        } catch (Exception e) {
            // Failures are only logged; the listeners are already bound at this point, so only the
            // automatic keyboard is lost.
            Logger.error("login activity board  ： " + e.getMessage());
        }
    }

    /**
     * Submit is allowed from 6 characters up; e.g. "abc12" (5 characters) disables it and "abc123"
     * enables it.
     */
    public final void updateSubmitState() {
        LimitEditText passwordEdit = (LimitEditText) findViewCached(ResourceIds.fragment_reset_password_edit_password);
        Intrinsics.checkNotNullExpressionValue(passwordEdit, "fragment_reset_password_edit_password");
        setSubmitEnabled(!(String.valueOf(passwordEdit.getText()).length() < 6));
    }

    public final void setSubmitEnabled(boolean enabled) {
        // Enabled state and alpha change together, 1.0 when enabled and 0.5 when disabled; nothing
        // changes while the fragment is not alive.
        if (!isAlive()) {
            return;
        }
        if (enabled) {
            {
                ColorfulTextView submit = (ColorfulTextView) findViewCached(ResourceIds.fragment_reset_password_tv_submit);
                Intrinsics.checkNotNullExpressionValue(submit, "fragment_reset_password_tv_submit");
                submit.setEnabled(true);
            }
            ((ColorfulTextView) findViewCached(ResourceIds.fragment_reset_password_tv_submit)).setAlpha(1.0f);
        } else {
            {
                ColorfulTextView submit = (ColorfulTextView) findViewCached(ResourceIds.fragment_reset_password_tv_submit);
                Intrinsics.checkNotNullExpressionValue(submit, "fragment_reset_password_tv_submit");
                submit.setEnabled(false);
            }
            ((ColorfulTextView) findViewCached(ResourceIds.fragment_reset_password_tv_submit)).setAlpha(0.5f);
        }
    }

    public final void resetPassword() {
        // Sends the user name, typed password, code and current latitude and longitude;
        // Address.getCurrent() is read once for each coordinate.
        LocationManager.getInstance().login(
                userName,
                String.valueOf(((LimitEditText) findViewCached(ResourceIds.fragment_reset_password_edit_password)).getText()),
                userCode,
                Address.getCurrent().latLng.latitude,
                Address.getCurrent().latLng.longitude,
                new LocationManager.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        ResetPasswordFragment.this.loginWithPassword();
                    }

                    @Override
                    public boolean onFailure(int code, String errorMsg) {
                        // Code 1001 sends the user to the login page with their name; any other
                        // code shows the error text, or "网络错误" (network error) when it is null or
                        // empty. Both paths return true.
                        if (code != 1001) {
                            ToastUtil.showErrorToast((errorMsg == null || errorMsg.length() == 0) ? "网络错误" : errorMsg);
                            return true;
                        }
                        LoginNavigator.instance.openLoginWithMessage(ResetPasswordFragment.this.getContext(), ResetPasswordFragment.this.userName == null ? "" : ResetPasswordFragment.this.userName);
                        return true;
                    }
                });
    }

    public final void loginWithPassword() {
        // Logs in with the new password straight after the reset call succeeds.
        ApiRequest2 request = createRequest(ApiUrl.STUDENT_LOGIN_WITH_PASSWORD.getService());
        // The request body reuses PageUpdate fields: title carries the user name, description the
        // password and url the device id, with status and priority both 0.
        PageUpdate update = new PageUpdate();
        update.title = userName;
        LimitEditText passwordEdit = (LimitEditText) findViewCached(ResourceIds.fragment_reset_password_edit_password);
        Intrinsics.checkNotNullExpressionValue(passwordEdit, "fragment_reset_password_edit_password");
        update.description = String.valueOf(passwordEdit.getText());
        update.status = 0;
        update.url = DeviceInfo.getDeviceId();
        update.priority = 0;
        // Stores the account name before the request is sent, so it is set whether or not the
        // login succeeds.
        UserSession.setAccount(userName);
        request.setBody(update);
        request.setCallback(new ApiCallback2<PageDetailResponse>() {
            @Override
            public void onSuccess(PageDetailResponse result) {
                Intrinsics.checkNotNullParameter(result, "result");
                super.onSuccess(result);
                // Passes the returned timestamp, title, author, source and note to saveLoginInfo;
                // its errors come back through createErrorCallback.
                LocationManager.getInstance().saveLoginInfo(
                        result.timestamp,
                        result.title,
                        result.author,
                        result.source,
                        result.note,
                        ResetPasswordFragment.this.createErrorCallback());
            }

            @Override
            public void onError(AppException exception, boolean isError, int code, Object extra) {
                // Routes the request's error code, with the message from getErrorMessage(""),
                // through handleResultCode.
                ResetPasswordFragment.this.handleResultCode(code, getErrorMessage(""));
            }
        });
        request.execute();
    }

    /**
     * Only onError reaches handleResultCode; network errors and timeouts are ignored, so no toast
     * appears for them.
     */
    public final LocationManager.ErrorCallback createErrorCallback() {
        return new LocationManager.ErrorCallback() {
            @Override
            public void onError(int code, String errorMsg) {
                handleResultCode(code, errorMsg);
            }

            @Override
            public void onNetworkError(int code, String message) {
            }

            @Override
            public void onTimeout(int code, String message) {
            }
        };
    }

    public final void handleResultCode(int code, String errorMsg) {
        // Code 0 posts the step-2-end event, 1002 opens the plain login page, and 1003 and 1501
        // open login with the user name; any other code shows errorMsg, or "网络错误" when it is null
        // or empty.
        switch (code) {
            case 0:
                LiveEventHub eventHub = LiveEventHub.instance;
                eventHub.getEvent("/module_reset_password_step_2_end", String.class).post("");
                break;
            case 1002:
                LoginNavigator.instance.openLogin(getContext());
                break;
            case 1003:
            case 1501:
                LoginNavigator.instance.openLoginWithMessage(getContext(), userName == null ? "" : userName);
                break;
            default:
                ToastUtil.showErrorToast((errorMsg == null || errorMsg.length() == 0) ? "网络错误" : errorMsg);
                break;
        }
    }


    /**
     * Has no members besides its constructors; the static initializer only creates one instance.
     */
    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
