/*
 * Takes one page through a series of shares while changing which share apps are present between
 * steps. Each step checks Tencent.SHARED for what reached QQ and page.answer for which callback
 * ran. ShareTest.share builds parameters with noNeedMenu set, so the share goes straight to its
 * channel. The sheet step edits that string to show the menu. WeChat's reply is built as an SDK
 * response and sent from a context that reports WeChat's package to the app's WXEntryActivity, the
 * same path as in ShareTest. find is a depth-first view search that the other tests in this
 * package also use.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import device.Backend;
import device.Device;
import device.Login;

/**
 * The branches a page's share takes: the share sheet offers only the channels the page listed and
 * the tapped one is used; a channel whose app is missing, or a share the user cancels in WeChat,
 * ends in the page's fail callback.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareBranchTest {
    private Backend backend;

    @After
    public void close() {
        // Resets the QQ flag so later tests do not inherit the installed state set below.
        Tencent.setQQInstalled(false);
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void sheetOffersThePagesChannelsAndMissingOrCancelledSharesFail() throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        Device device = new Device().start();
        WebPage page = WebPage.open(device, new Intent().putExtra("param_url", "https://h5.example/report.html"));
        page.notifyTo("onNative");
        // Cleared so the size checks count only this test's shares.
        Tencent.SHARED.clear();

        // QQ missing: nothing reaches QQ, the page hears of the failure.
        page.call("share", ShareTest.share(2, "ok1"), "");
        device.settle(Duration.ofMillis(300));
        assertEquals(0, Tencent.SHARED.size());
        assertEquals("shareFail()", page.answer());

        // WeChat missing: the same.
        page.call("share", ShareTest.share(0, "ok2"), "");
        device.settle(Duration.ofMillis(300));
        assertEquals("shareFail()", page.answer());

        // The sheet (no noNeedMenu) lists the page's two channels, QQ and Qzone; tapping Qzone shares there.
        Tencent.setQQInstalled(true);
        // The two replacements turn the single channel [2] into [2,3] and allow the sheet, so the
        // grid holds two items.
        page.call("share", ShareTest.share(2, "ok3").replace("[2]", "[2,3]").replace("\"noNeedMenu\":true", "\"noNeedMenu\":false"), "");
        device.settle(Duration.ofMillis(300));
        Dialog sheet = Device.dialog();
        assertNotNull(sheet);
        RecyclerView grid = find(sheet.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        // Position 1 is the second listed channel. The test expects it to share to target "qzone".
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        device.settle(Duration.ofMillis(300));
        assertEquals(1, Tencent.SHARED.size());
        assertEquals("qzone", Tencent.SHARED.get(0).target);
        assertEquals("ok3()", page.answer());

        // WeChat installed, the user cancels there: WXEntryActivity hands the cancel to the page.
        Application app = RuntimeEnvironment.getApplication();
        ShareTest.installWeChat(app);
        page.call("share", ShareTest.share(1, "ok4"), "");
        // idleFor lets the SDK's delayed launch run, so the WeChat intent is queued before
        // getNextStartedActivity reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        SendMessageToWX.Req req = new SendMessageToWX.Req(shadowOf(app).getNextStartedActivity().getExtras());
        // Type 1 yields the timeline scene, unlike type 0's session scene in ShareTest.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The transaction is copied from the request so the reply matches the share that sent it.
        resp.transaction = req.transaction;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        // The bundle carries the same token that args.token gives, in the form the SDK's message
        // channel expects.
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = "com.velrator.livestudent.wxapi.WXEntryActivity";
        args.bundle = answer;
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp";
        // send returns true once the reply has been dispatched to WXEntryActivity.
        assertTrue(MMessageActV2.send(ShareTest.asWeChat(app), args));
        device.settle(Duration.ofMillis(300));
        // A cancel counts as failure, so the fail callback runs rather than ok4.
        assertEquals("shareFail()", page.answer());
    }

    /**
     * Depth-first and pre-order: the view itself is checked first, then each child subtree in
     * index order. The first match is returned, or null if there is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
