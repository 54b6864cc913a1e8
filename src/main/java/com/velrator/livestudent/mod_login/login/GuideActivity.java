/*
 * Full-screen guide shown only on the app's first run or the current version's first run;
 * otherwise it reports RESULT_OK and closes at once. When shown, it hosts the new-install guide
 * fragment and waits for a guide-done event on the live event hub, which sets the same result and
 * finishes. LoginActivity starts it for request 6002 and treats result -1 as the guide being
 * complete, so a skipped guide and a finished one look the same to it.
 */
package com.velrator.livestudent.mod_login.login;

import android.os.Bundle;

import common.base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.eventbus.EventObserver;
import app.eventbus.LiveEventHub;
import app.login.NewInstallGuideFragment;
import app.resources2.ResourceIds;
import common.res.ResourceLayouts;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrator.base.BaseApplication;

/**
 * 引导页
 */
@Route(path = "/mod_login/activity/guide")
public final class GuideActivity extends BaseActivity {
    /**
     * 引导页不响应返回键
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.activity_full_screen_fragment);
        initFragmentHost(ResourceIds.full_screen_fragment_container);
        // Either first-run flag is enough to show the guide. The host must be set up first because
        // showWelcomeFragment uses fragmentHost.
        if (BaseApplication.isAppFirstRun() || BaseApplication.isCurrentVersionFirstRun()) {
            showWelcomeFragment();
        } else {
            // -1 is Activity.RESULT_OK.
            setResult(-1);
            finish();
        }
        final class ResultFinishCallback extends Lambda implements Function2 {

            public ResultFinishCallback() {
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
                GuideActivity.this.setResult(-1);
                GuideActivity.this.finish();
            }
        }
        // The subscription is bound to this Activity's lifecycle. Only the event's arrival
        // matters, because handleEvent ignores the String payload.
        LiveEventHub.INSTANCE.getEvent("/module_guide_done", String.class)
                             .observe(this, new ResultFinishCallback());
    }

    public final void showWelcomeFragment() {
        fragmentHost.replaceFragment(new NewInstallGuideFragment());
    }
}
