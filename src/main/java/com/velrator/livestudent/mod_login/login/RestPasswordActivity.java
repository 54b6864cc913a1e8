/*
 * Standalone password-reset screen. It opens on the set-new-password fragment, prefilled with the
 * session's phone number with the phone field editable, then observes the two reset-step events on
 * the live event hub. When step 1 ends, it replaces the page with the reset fragment, carrying the
 * user name, code and code time. When step 2 ends, it simply closes the Activity without any login
 * handling.
 */
package com.velrator.livestudent.mod_login.login;

import android.os.Bundle;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import common.base.BaseActivity;
import app.eventbus.EventObserver;
import app.eventbus.LiveEventHub;
import app.login.ResetPasswordFragment;
import app.login.SetNewPasswordFragment;
import app.resources2.ResourceIds;
import common.res.ResourceLayouts;
import account.UserSession;
import app.exit.FragmentSwitcher;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 重置密码页面
 */
@Route(path = "/mod_login/reset_password")
public final class RestPasswordActivity extends BaseActivity {
    /**
     * Static accessor that lets the local callback classes reach the host through an explicit
     * instance.
     */
    public static final FragmentSwitcher getFragmentHost(RestPasswordActivity $this) {
        return $this.fragmentHost;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.activity_full_screen_fragment);
        initFragmentHost(ResourceIds.full_screen_fragment_container);
        setTitle("");
        FragmentSwitcher host = fragmentHost;
        SetNewPasswordFragment fragment = new SetNewPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("login_input_phone_num", UserSession.getPhone());
        // Only this entry point marks the phone as editable; the login screen's reset start passes
        // no such flag.
        bundle.putBoolean("param_is_phone_editable", true);
        fragment.setArguments(bundle);
        // showFragment places the first page in the empty container, and the step-1 callback later
        // swaps it with replaceFragment.
        host.showFragment(fragment);

        /**
         * 第一步结束后进入下一步页面
         */
        final class RestResetStep1Callback extends Lambda implements Function2 {
            public RestResetStep1Callback() {
                super(2);
            }

            @Override
            public Object invoke(Object obj, Object obj1) {
                handleEvent((EventObserver) obj, (Triple) obj1);
                return Unit.INSTANCE;
            }

            public final void handleEvent(EventObserver<Triple<String, String, Long>> receiver, Triple<String, String, Long> it) {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                Intrinsics.checkNotNullParameter(it, "it");
                FragmentSwitcher host = getFragmentHost(RestPasswordActivity.this);
                ResetPasswordFragment fragment = new ResetPasswordFragment();
                Bundle bundle = new Bundle();
                bundle.putString("param_user_name", it.getFirst());
                bundle.putString("param_user_code", it.getSecond());
                Object third = it.getThird();
                // The code time is read through Number, because erasure lets any numeric payload
                // reach here; it is then stored as a long.
                bundle.putLong("param_code_time", ((Number) third).longValue());
                fragment.setArguments(bundle);
                host.replaceFragment(fragment);
            }
        }
        /**
         * 第二步结束后关闭页面
         */
        final class RestResetStep2Callback extends Lambda implements Function2 {
            public RestResetStep2Callback() {
                super(2);
            }

            @Override
            public Object invoke(Object data, Object data2) {
                handleEvent((EventObserver) data, (String) data2);
                return Unit.INSTANCE;
            }

            public final void handleEvent(EventObserver<String> receiver, String it) {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                Intrinsics.checkNotNullParameter(it, "it");
                // Closes the screen and ignores the String payload.
                RestPasswordActivity.this.finish();
            }
        }

        // Both subscriptions are registered after the first page is shown and are bound to this
        // Activity's lifecycle.
        LiveEventHub.INSTANCE.getEvent("/module_reset_password_step_1_end", Triple.class).observe(this, new RestResetStep1Callback());
        LiveEventHub.INSTANCE.getEvent("/module_reset_password_step_2_end", String.class).observe(this, new RestResetStep2Callback());
    }

}
