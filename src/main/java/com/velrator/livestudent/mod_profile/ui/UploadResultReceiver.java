/*
 * Handles local broadcasts about image uploads. For "action_upload_done" it acts only on failure,
 * showing a toast and logging. For "action_upload_img_done" with a positive picture id and a
 * non-empty path, it saves the path as the account avatar and posts it on the sticky
 * "profile_e_avatar_suc" event.
 */
package com.velrator.livestudent.mod_profile.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.account.AccountManager;
import app.eventbus.LiveEventHub;
import app.eventbus.StickyEvent;
import kotlin.jvm.internal.Intrinsics;
import util.log.Logger;
import app.color.StringIds;
import app.toast.ToastUtil;

public final class UploadResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        final String act = intent.getAction();
        if ("action_upload_done".equals(act)) {
            // A missing "param_ret" extra defaults to false, so it is treated as a failed upload.
            boolean result = intent.getBooleanExtra("param_ret", false);
            if (!result) {
                ToastUtil.show(StringIds.profile_upload_img_failed);
                Logger.log("upload certi pic failed");
            }
        } else if ("action_upload_img_done".equals(act)) {
            long picId = intent.getLongExtra("param_picid", 0);
            String picPath = intent.getStringExtra("param_picpath");
            Logger.log("upload certi pic done : id=" + picId + " path=" + picPath);
            // The id defaults to 0 when absent, so a missing id or an empty path (for example id 0
            // or path "") skips the avatar update entirely.
            if (picId > 0 && !TextUtils.isEmpty(picPath)) {
                AccountManager options = AccountManager.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(options, "AccountOption.INSTANCE()");
                // Stores picPath as the account's avatar before the avatar event is posted.
                options.setAvatar(picPath);

                StickyEvent e = LiveEventHub.INSTANCE.getEvent(
                        "profile_e_avatar_suc",String.class);
                e.setValue(picPath);
            }
        }
    }
}
