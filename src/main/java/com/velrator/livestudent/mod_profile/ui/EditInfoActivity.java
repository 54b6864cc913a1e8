/*
 * The profile edit page at route "/mod_profile/activity/edit", hosting ProfileEditFragment in the
 * web-bridge activity base. For the activity's lifetime it listens for upload results: onCreate
 * registers UploadResultReceiver with the local broadcast manager for two upload actions, and
 * onDestroy unregisters it.
 */
package com.velrator.livestudent.mod_profile.ui;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrator.livestudent.logic.webview.LogicHtmlActivity;

import app.profile2.ProfileEditFragment;
import app.web.JsBridgeFragment;

@Route(path = "/mod_profile/activity/edit")
public final class EditInfoActivity extends LogicHtmlActivity {

    public LocalBroadcastManager broadcastManager;
    public final UploadResultReceiver uploadReceiver = new UploadResultReceiver();

    @Override
    public JsBridgeFragment createContentFragment() {
        String tag = ProfileEditFragment.class.getName();
        // Looks for a fragment already held under the class-name tag and returns it when found,
        // instead of creating a second instance.
        final ProfileEditFragment existFragment = (ProfileEditFragment) this.getSupportFragmentManager().findFragmentByTag(tag);
        if (existFragment != null) {
            return existFragment;
        }
        return new ProfileEditFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        broadcastManager = LocalBroadcastManager.getInstance(this);

        final IntentFilter intentFilter = new IntentFilter("action_upload_done");
        // A single filter covers both actions, so the one receiver tells them apart by the action
        // string.
        intentFilter.addAction("action_upload_img_done");
        if (broadcastManager != null) {
            broadcastManager.registerReceiver(uploadReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (broadcastManager != null) {
            // Pairs with the registration in onCreate, so the receiver does not outlive the
            // activity.
            broadcastManager.unregisterReceiver(uploadReceiver);
        }

    }
}
