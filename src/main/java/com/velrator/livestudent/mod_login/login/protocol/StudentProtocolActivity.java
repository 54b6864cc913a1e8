/*
 * Shows the agreement page in a full-screen fragment and reports the user's choice to the caller.
 * onCreate sets the layout and container, then hands the "update_tag" extra to showAgreement.
 * showAgreement builds a ProtocolFragment for the agreement URL and wires its callback: agreeing
 * stores true and returns RESULT_OK, disagreeing stores false and returns RESULT_CANCELED, and
 * both close the activity.
 */
package com.velrator.livestudent.mod_login.login.protocol;

import android.os.Bundle;

import app.account.AccountManager;
import app.base.BaseActivity;
import ce.loginres.LayoutIds;
import app.resources2.ResourceIds;
import ce.protocol.ProtocolFragment;
import app.url.H5Url;

/**
 * 显示协议页面
 */
public class StudentProtocolActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_full_screen_fragment);
        // The container id must be set before showAgreement, because showAgreement adds the
        // fragment through fragmentHelper.
        fragmentHelper.setContainerId(ResourceIds.full_screen_fragment_container);

        // Falls back to 0 when the launching intent has no "update_tag" extra.
        int tag = getIntent().getIntExtra("update_tag",0);
        showAgreement(tag);

    }

    public final void showAgreement(int force) {
        ProtocolFragment agreementFragment = new ProtocolFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param_url",
                String.format(H5Url.NEW_AGREEMENT.getService().getUrl()));
        agreementFragment.setArguments(bundle);
        fragmentHelper.addFragment(agreementFragment);
        agreementFragment.setCallback(new ProtocolFragment.Callback() {
            @Override
            public void onAgree() {
                // The choice is stored on the account before the result is set, so the caller sees
                // it saved once it gets the result.
                AccountManager.getInstance().setOptionStatus(true);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onDisagree() {
                AccountManager.getInstance().setOptionStatus(false);
                setResult(RESULT_CANCELED);
                finish();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }
        });
    }

}
