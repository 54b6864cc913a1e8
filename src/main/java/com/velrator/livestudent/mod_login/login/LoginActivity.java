/*
 * Hosts the whole login flow in one full-screen fragment container. It starts on verification-code
 * login and switches to password login, name completion, agreement pages and password reset, each
 * switch driven by an event observed on the live event hub. Every success path goes through
 * checkAgreement, which may first open the protocol screen for request 6001. These paths are the
 * login-done event, the end of reset step 2, and code 0 on the login callback. routeAfterAgreement
 * then opens either the guide (request 6002) or home, and onActivityResult joins these steps. The
 * static guideCompleted flag stops later passes from reopening the guide while the process lives.
 */
package com.velrator.livestudent.mod_login.login;

import android.content.Intent;
import android.os.Bundle;

import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.account.AccountManager;
import app.account.AgreementHelper;
import common.base.BaseActivity;
import common.error.LoginErrorHandler;
import app.eventbus.EventObserver;
import app.eventbus.LiveEventHub;
import app.location.LocationManager;
import app.login.CompleteNameFragment;
import app.login.PasswordLoginFragment;
import app.login.RegisterInfo;
import app.login.ResetPasswordFragment;
import app.login.SetNewPasswordFragment;
import app.login.VerificationLoginFragment;
import app.resources2.ResourceIds;
import common.res.ResourceLayouts;
import app.resources2.StringResources;
import ce.router.ModuleRouter;
import common.scheme.SchemeLoginHelper;
import account.UserSession;
import app.toast.ToastUtil;
import app.exit.ActivityStack;
import app.base.BaseFragment;
import app.exit.FragmentSwitcher;
import ce.view.util.TernaryUtil;
import app.web.JsBridgeFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrator.base.BaseApplication;
import com.velrator.livestudent.mod_login.login.protocol.StudentProtocolActivity;

/**
 * 登录界面:验证码登录注册和切换到密码登录
 */
@Route(path = "/mod_login/main")
public final class LoginActivity extends BaseActivity {
    /**
     * Set only when the guide returns RESULT_OK. Because it is static, it stays true for later
     * instances in the same process and sends routeAfterAgreement straight to home.
     */
    public static boolean guideCompleted;
    /**
     * True only when the launch intent carries is_handing_scheme_login; a back press then cancels
     * the pending scheme login first.
     */
    public boolean schemeLogin;
    /**
     * Both fragments are reused across switches. findFragments fills them from the host by tag, or
     * else from the router.
     */
    public PasswordLoginFragment passwordFragment;
    public VerificationLoginFragment verificationFragment;

    static {
        new Companion(null);
    }

    /**
     * These static accessors let the local callback classes in registerEvents reach the enclosing
     * instance's host and fragments through an explicit reference.
     */
    public static final FragmentSwitcher getFragmentHost(LoginActivity $this) {
        return $this.fragmentHost;
    }

    public static final PasswordLoginFragment getPasswordFragment(LoginActivity $this) {
        return $this.passwordFragment;
    }

    public static final VerificationLoginFragment getVerificationFragment(
            LoginActivity $this) {
        return $this.verificationFragment;
    }

    /**
     * Shared success path for every event meaning the user is logged in; it goes on to the
     * agreement check.
     */
    public static final void onLoginSucceeded(LoginActivity $this) {
        $this.checkAgreement();
    }

    /**
     * 从持有列表中找到fragment，找不到时通过路由创建
     */
    public final void findFragments() {
        // Looking up by tag first reuses a fragment the host already holds under that tag. The
        // tags must match the ones passed to attachFragment and replaceFragment.
        this.passwordFragment = (PasswordLoginFragment) fragmentHost.findFragment(
                "frag_password_login");
        if (this.passwordFragment == null) {
            // If this still yields null, the callbacks that switch to this fragment throw
            // NullPointerException when they fire.
            this.passwordFragment = (PasswordLoginFragment) ModuleRouter.INSTANCE.navigate(
                    "/mod_login/fragment/password");
        }

        this.verificationFragment = (VerificationLoginFragment) fragmentHost.findFragment(
                "frag_verification_login");
        if (this.verificationFragment == null) {
            this.verificationFragment = (VerificationLoginFragment) ModuleRouter.INSTANCE.navigate(
                    "/mod_login/fragment/register");
        }

    }

    /**
     * Status 1 or 2 opens the protocol screen for request 6001, with update_tag chosen by whether
     * the status is 1. Any other status goes straight to routeAfterAgreement; for example, 0 or 3
     * skip the protocol screen.
     */
    public final void checkAgreement() {
        AccountManager accountManager = AccountManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(accountManager, "AccountOption.INSTANCE()");
        int status = accountManager.getOptionStatus();
        boolean z = true;
        // z stays true only for status 1 or 2.
        if (!(status == 1 || status == 2)) {
            z = false;
        }
        if (z) {
            Intent intent = new Intent(this, StudentProtocolActivity.class);
            intent.putExtra("update_tag", TernaryUtil.select(status == 1, 1, 0));
            startActivityForResult(intent, 6001);
            return;
        }
        routeAfterAgreement();
    }

    /**
     * There are three outcomes. On the app's first run with the guide not done, it opens the guide
     * with GuideFirstRunTarget. Otherwise, if this version is not on its first run or the guide is
     * done, it finishes and goes home. In the remaining case (version first run, guide not done),
     * it opens the guide with GuideNewVersionTarget.
     */
    public final void routeAfterAgreement() {
        ModuleRouter router2;
        Function1 actionFunction;
        if (BaseApplication.isAppFirstRun() && !guideCompleted) {
            router2 = ModuleRouter.INSTANCE;
            actionFunction = GuideFirstRunTarget.INSTANCE;
        } else if (!BaseApplication.isCurrentVersionFirstRun() || guideCompleted) {
            // Finishing before home starts removes the login screen from the back stack.
            finish();
            ModuleRouter.INSTANCE.navigate(this, "/mod_home/main", 0, HomeDirectTarget.INSTANCE);
            return;
        } else {
            router2 = ModuleRouter.INSTANCE;
            actionFunction = GuideNewVersionTarget.INSTANCE;
        }
        // Request code 6002 brings the guide's result back through onActivityResult.
        router2.navigate(this, "/mod_login/activity/guide", 6002, actionFunction);
    }

    /**
     * Worked outcomes: 6001 with -1 continues to routeAfterAgreement, and 6001 with 0 finishes.
     * 6001 with any other code sets result 18, resets location and stays open. 6002 with -1 marks
     * the guide done, opens home and finishes. 6002 with any other code, and any other request,
     * does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 6001) {
            if (requestCode != 6002 || resultCode != -1) {
                return;
            }
            // This is set before navigating, so any later routeAfterAgreement call in this process
            // goes home instead of reopening the guide.
            guideCompleted = true;
            ModuleRouter.INSTANCE.navigate(this, "/mod_home/main", 0, HomeOnResultTarget.INSTANCE);
        } else {
            if (resultCode == -1) {
                routeAfterAgreement();
                return;
            }
            if (resultCode != 0) {
                // The Activity stays open here, and result 18 is only reported when it later
                // finishes.
                setResult(18);
                LocationManager.getInstance().reset();
                return;
            }
        }
        finish();
    }

    /**
     * 返回键处理
     * 1.scheme 登录时先取消
     * 2.UI栈为空时:发送退出动作
     * 3.其他：弹出UI栈顶的fragment
     */
    @Override
    public void onBackPressed() {
        if (schemeLogin) {
            SchemeLoginHelper.cancel();
        }
        // Pops one fragment; when there is nothing to pop, leave the UI with a message instead of
        // the default back behaviour.
        if (!fragmentHost.popBackStack()) {
            BaseApplication.quitUI(StringResources.back_exit_desktop);
        }
    }

    /**
     * 登陆界面的处理
     * 1.管理ui栈
     * 2.挂上验证码登录fragment
     * 3.已登录时发送通知
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so screens tracked by ActivityStack are cleared before this
        // one sets up.
        ActivityStack.finishAll();
        super.onCreate(savedInstanceState);

        setContentView(ResourceLayouts.activity_full_screen_fragment);
        // The host must exist before findFragments and any event callback touches fragmentHost.
        initFragmentHost(ResourceIds.full_screen_fragment_container);
        setTitle("");

        Intent it = getIntent();
        if (it != null) {
            // With no intent or no extra, schemeLogin stays false.
            schemeLogin = it.getBooleanExtra("is_handing_scheme_login", false);
        }

        // The fragments must be resolved before attaching, because the verification fragment is
        // the first page under its lookup tag.
        findFragments();
        fragmentHost.attachFragment(this.verificationFragment,
                "frag_verification_login");
        initViews();
        // LoginDoneCallback, registered in registerEvents, turns /login_done into the agreement
        // check and ignores the posted value, so false still means success.
        if (UserSession.isLoggedIn()) {
            // 通知登录完成
            LiveEventHub.INSTANCE.getEvent("/login_done", Boolean.class)
                                 .post(false);
        }
    }

    /**
     * 登录注册监听
     */
    @Override
    public void registerEvents() {
        /**
         * 切换到验证码登录页面
         */
        final class RegisterCallback extends Lambda implements Function2 {

            /**
             * Arity 2 matches the hub's (observer, payload) callback. invoke unpacks both values
             * into the typed handleEvent, and each callback below follows this pattern.
             */
            public RegisterCallback() {
                super(2);
            }

            @Override
            public Object invoke(Object data, Object data2) {
                handleEvent((EventObserver) data, (String) data2);
                return Unit.INSTANCE;
            }

            /**
             * The payload is the phone number, passed on as login_input_phone_num. The same
             * verification fragment is reused under its tag, so its arguments are overwritten each
             * time, and a null fragment throws NullPointerException.
             */
            public final void handleEvent(EventObserver<String> receiver, String it) {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                Intrinsics.checkNotNullParameter(it, "it");
                FragmentSwitcher host = getFragmentHost(LoginActivity.this);
                VerificationLoginFragment fragment = getVerificationFragment(
                        LoginActivity.this);
                if (fragment != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("login_input_phone_num", it);
                    fragment.setArguments(bundle);
                    host.replaceFragment(fragment, "frag_verification_login");
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
        /**
         * 展示补全姓名页面
         */
        final class CompleteNameCallback extends Lambda implements Function2 {

            public CompleteNameCallback() {
                super(2);
            }

            @Override
            public Object invoke(Object data, Object data2) {
                handleEvent((EventObserver) data, (RegisterInfo) data2);
                return Unit.INSTANCE;
            }

            /**
             * Builds a new name-completion fragment for each event, carrying the phone and captcha
             * code from the RegisterInfo payload.
             */
            public final void handleEvent(
                    EventObserver<RegisterInfo> receiver,
                    RegisterInfo it) {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                Intrinsics.checkNotNullParameter(it, "it");
                FragmentSwitcher host = getFragmentHost(LoginActivity.this);
                CompleteNameFragment fragment = new CompleteNameFragment();
                Bundle bundle = new Bundle();
                bundle.putString("login_input_phone_num", it.getPhone());
                bundle.putString("login_input_captcha_code", it.getCode());
                fragment.setArguments(bundle);
                host.replaceFragment(fragment);
            }
        }
        final class AgreementCallback extends Lambda implements Function2 {

            public AgreementCallback() {
                super(2);
            }

            @Override
            public Object invoke(Object data, Object data2) {
                handleEvent((EventObserver) data, (String) data2);
                return Unit.INSTANCE;
            }

            /**
             * 展示协议页面，并用事件内容作为标题
             */
            public final void handleEvent(EventObserver<String> receiver, String url) {
                // The payload does two jobs: AgreementHelper uses it as the key for the page URL,
                // and it becomes the screen title each time the web fragment starts. onStop does
                // nothing.
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                Intrinsics.checkNotNullParameter(url, "it");
                FragmentSwitcher host = getFragmentHost(LoginActivity.this);
                JsBridgeFragment fragment = new JsBridgeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("param_url", AgreementHelper.INSTANCE.getAgreementUrl(url));
                fragment.setArguments(bundle);
                fragment.setFragmentListener(new BaseFragment.FragmentListener() {
                    @Override
                    public void onStart() {
                        LoginActivity.this.setTitle(url);
                    }

                    @Override
                    public void onStop() {

                    }
                });
                host.replaceFragment(fragment);
            }
        }
        final class LoginDoneCallback extends Lambda implements Function2 {

            public LoginDoneCallback() {
                super(2);
            }

            @Override
            public Object invoke(Object data, Object data2) {
                handleEvent((EventObserver) data, ((Boolean) data2).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * 处理登录完成
             */
            public final void handleEvent(EventObserver<Boolean> receiver,
                    boolean it) {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                // The Boolean payload is unused, so true and false both lead to checkAgreement.
                onLoginSucceeded(LoginActivity.this);
            }
        }
        final class ResetStartCallback extends Lambda implements Function2 {

            public ResetStartCallback() {
                super(2);
            }

            @Override
            public Object invoke(Object data, Object data2) {
                handleEvent((EventObserver) data, (String) data2);
                return Unit.INSTANCE;
            }

            /**
             * 进入重置密码流程
             */
            public final void handleEvent(EventObserver<String> receiver, String it) {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                Intrinsics.checkNotNullParameter(it, "it");
                // Starts the reset flow inside the login screen, seeding the phone number from the
                // event. Unlike RestPasswordActivity, it passes no editable-phone flag.
                FragmentSwitcher host = getFragmentHost(LoginActivity.this);
                SetNewPasswordFragment fragment = new SetNewPasswordFragment();
                Bundle bundle = new Bundle();
                bundle.putString("login_input_phone_num", it);
                fragment.setArguments(bundle);
                host.replaceFragment(fragment);
            }
        }
        final class ResetStep1Callback extends Lambda implements Function2 {

            public ResetStep1Callback() {
                super(2);
            }

            @Override
            public Object invoke(Object data, Object data2) {
                handleEvent((EventObserver) data, (Triple) data2);
                return Unit.INSTANCE;
            }

            /**
             * 第一步结束后替换为下一步页面
             */
            public final void handleEvent(
                    EventObserver<Triple<String, String, Long>> receiver,
                    Triple<String, String, Long> it) {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                Intrinsics.checkNotNullParameter(it, "it");
                // The Triple holds the user name, the code and the code time. Because erasure lets
                // any Number through, the time is read via Number and converted to long.
                FragmentSwitcher host = getFragmentHost(LoginActivity.this);
                ResetPasswordFragment fragment = new ResetPasswordFragment();
                Bundle bundle = new Bundle();
                bundle.putString("param_user_name", it.getFirst());
                bundle.putString("param_user_code", it.getSecond());
                Object third = it.getThird();
                bundle.putLong("param_code_time", ((Number) third).longValue());
                fragment.setArguments(bundle);
                host.replaceFragment(fragment);
            }
        }
        final class ResetStep2Callback extends Lambda implements Function2 {

            public ResetStep2Callback() {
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
                // Here, finishing reset step 2 counts as a login, whereas RestPasswordActivity
                // only closes on the same event.
                onLoginSucceeded(LoginActivity.this);
            }
        }
        final class ResetToRegisterCallback extends Lambda implements Function2 {

            public ResetToRegisterCallback() {
                super(2);
            }

            @Override
            public Object invoke(Object data, Object data2) {
                handleEvent((EventObserver) data, (String) data2);
                return Unit.INSTANCE;
            }

            /**
             * 重置密码转注册 删除原有页面，换成注册页面
             */
            public final void handleEvent(EventObserver<String> receiver, String it) {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                Intrinsics.checkNotNullParameter(it, "it");
                // Password-login fragments are removed first so popping back cannot land on them.
                // Then a new verification fragment is shown instead of the reused field instance.
                getFragmentHost(LoginActivity.this).removeFragmentsOf(
                        PasswordLoginFragment.class);
                FragmentSwitcher host = getFragmentHost(LoginActivity.this);
                VerificationLoginFragment fragment = new VerificationLoginFragment();
                Bundle bundle = new Bundle();
                bundle.putString("login_input_phone_num", it);
                fragment.setArguments(bundle);
                host.replaceFragment(fragment);
            }
        }

        // Each subscription is bound to this Activity's lifecycle. The keys must match the ones
        // the fragments post.
        LiveEventHub.INSTANCE.getEvent("/module_register", String.class)
                             .observe(this, new RegisterCallback());

        /**
         * 切换到密码登录页面
         */
        final class PasswordLoginCallback extends Lambda implements Function2 {

            public PasswordLoginCallback() {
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
                // Mirrors the register switch: the payload becomes login_input_phone_num on the
                // reused password fragment, and a null fragment throws NullPointerException.
                FragmentSwitcher host = getFragmentHost(LoginActivity.this);
                PasswordLoginFragment fragment = getPasswordFragment(LoginActivity.this);
                if (fragment != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("login_input_phone_num", it);
                    fragment.setArguments(bundle);
                    host.replaceFragment(fragment, "frag_password_login");
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }


        LiveEventHub.INSTANCE.getEvent("/module_login", String.class)
                             .observe(this, new PasswordLoginCallback());


        LiveEventHub.INSTANCE.getEvent("evt_show_complete_name", RegisterInfo.class)
                             .observe(this, new CompleteNameCallback());


        LiveEventHub.INSTANCE.getEvent("/show_agreement", String.class)
                             .observe(this, new AgreementCallback());


        LiveEventHub.INSTANCE.getEvent("/login_done", Boolean.class)
                             .observe(this, new LoginDoneCallback());

        /**
         * 重置密码
         */
        LiveEventHub.INSTANCE.getEvent("/module_reset_password_start", String.class)
                             .observe(this, new ResetStartCallback());


        LiveEventHub.INSTANCE.getEvent("/module_reset_password_step_1_end",
                Triple.class).observe(this, new ResetStep1Callback());


        LiveEventHub.INSTANCE.getEvent("/module_reset_password_step_2_end",
                String.class).observe(this, new ResetStep2Callback());


        LiveEventHub.INSTANCE.getEvent("/module_reset_password_to_register",
                String.class).observe(this, new ResetToRegisterCallback());
        /**
         * 登录结果回调
         */
        LiveEventHub.INSTANCE.getEvent("/module_login/callback", Triple.class)
                             .observe(this, new EventObserver() {
                                        // The first element is a result code. Codes 0, 1002, 1003
                                        // and 1501 get dedicated handling, and only 1501 also
                                        // passes the third element on. Any other code shows the
                                        // second element as a toast, or a fallback message when
                                        // that element is empty; for example, (500, "", x) shows
                                        // the fallback.
                                        public void onValue(
                                                Triple<Integer, String, String> evt) {
                                            Intrinsics.checkNotNullParameter(evt, "evt");

                                            switch (((Number) evt.getFirst()).intValue()) {
                                                case 0:
                                                    onLoginSucceeded(LoginActivity.this);
                                                    return;
                                                case 1002:
                                                    LoginErrorHandler.INSTANCE.onAccountInvalid(
                                                            LoginActivity.this);
                                                    return;
                                                case 1003:
                                                    ToastUtil.show(getString(
                                                            StringResources.login_fail_with_account));
                                                    return;
                                                case 1501:
                                                    LoginErrorHandler.INSTANCE.onVerifyRequired(
                                                            LoginActivity.this, evt.getThird());
                                                    return;
                                            }

                                            // The second element is treated as a non-null
                                            // CharSequence. Only an empty one selects the fallback
                                            // text.
                                            CharSequence data2 = ((CharSequence) evt.getSecond());
                                            boolean z2 = true;
                                            if (data2.length() == 0) {
                                                z2 = false;
                                            }
                                            String serverMessage =
                                                    z2 ? (String) evt.getSecond() : "网络错误";
                                            ToastUtil.show(serverMessage);
                                        }

                                        @Override
                                        public void onValue(Object o1) {
                                            // The untyped override casts to Triple, so a payload
                                            // of another type throws ClassCastException.
                                            onValue((Triple) o1);
                                        }
                                    }
                             );

    }

    /**
     * Holds no members; both constructors produce the same empty object.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
