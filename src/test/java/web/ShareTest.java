package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import app.res2.ViewIds;
import device.Backend;
import device.Device;
import device.Login;

/**
 * Job 3: the page's "share" reaches the chosen channel's SDK with the page's title, text and link
 * (QQ through its stand-in, WeChat through the served SDK's intent to WeChat), and the outcome
 * comes back to the page's callbacks (WeChat's through the callback activity WXEntryActivity); picture
 * shares (share-card) hand each its own picture; the page's "snapshot" shows its picture, which the user saves or
 * shares.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private Backend backend;

    @After
    public void close() {
        // The QQ-installed flag is static, so it is reset here to keep it out of other tests.
        Tencent.setQQInstalled(false);
        if (backend != null) {
            backend.close();
        }
    }

    /**
     * type lists the channels: 2 reaches QQ and 0 reaches a WeChat chat, as the asserts show. With
     * noNeedMenu, the share goes straight to the channel without the sheet.
     */
    static String share(int type, String success) {
        return "{\"title\":\"我的学习报告\",\"content\":\"本周完成5节课\",\"link\":\"https://h5.example/report?id=9\","
                + "\"chnid\":\"h5_stu\",\"type\":[" + type + "],\"noNeedMenu\":true,"
                + "\"callbacks\":{\"success\":\"" + success + "\",\"fail\":\"shareFail\"}}";
    }

    @Test
    public void pageShareReachesTheChannelAndItsResultComesBack() throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        Device device = new Device().start();
        WebPage page = WebPage.open(device, new Intent().putExtra("param_url", "https://h5.example/report.html"));
        page.notifyTo("onNative");

        // QQ: the stand-in SDK gets the page's content; QQ's answer calls the page's success callback.
        Tencent.setQQInstalled(true);
        Tencent.SHARED.clear();
        page.call("share", share(2, "qqOk"), "");
        device.settle(Duration.ofMillis(300));
        assertEquals(1, Tencent.SHARED.size());
        Tencent.Share qq = Tencent.SHARED.get(0);
        assertEquals("qq", qq.target);
        assertEquals("我的学习报告", qq.params.getString("title"));
        assertEquals("本周完成5节课", qq.params.getString("summary"));
        String link = qq.params.getString("targetUrl");
        // The page's link is kept as the prefix, with chnid added as a query parameter.
        assertTrue(link, link.startsWith("https://h5.example/report?id=9") && link.contains("chnid=h5_stu"));
        assertEquals("qqOk()", page.answer());

        // WeChat (installed): the SDK's request to WeChat carries the page's content.
        Application app = RuntimeEnvironment.getApplication();
        // Without WeChat installed, with the signature the SDK checks, the SDK would not start
        // WeChat.
        installWeChat(app);
        page.call("share", share(0, "wxOk"), "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Takes the next start off the queue, so each share's intent is read only once.
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // Rebuilt from the intent's extras, which is how WeChat itself would read the request.
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWeChat.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("我的学习报告", req.message.title);
        assertEquals("本周完成5节课", req.message.description);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.contains("chnid=h5_stu"));

        // WeChat answers through the app's callback activity, which hands the result to the page.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        resp.transaction = req.transaction;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = "com.velrator.livestudent.wxapi.WXEntryActivity";
        args.bundle = answer;
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp";
        // The SDK reads the sender's package from this context, so the answer has to come from
        // WeChat's package.
        assertTrue(MMessageActV2.send(asWeChat(app), args));
        device.settle(Duration.ofMillis(300));
        assertEquals("wxOk()", page.answer());
        // The callback activity hands the result on and leaves, so the page is on top again.
        assertEquals(page.activity, device.top());
    }

    @Test
    public void twoPictureSharesInARowEachCarryTheirPicture() throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        Device device = new Device().start();
        WebPage page = WebPage.open(device, new Intent().putExtra("param_url", "https://h5.example/card.html"));
        page.notifyTo("onNative");
        Tencent.setQQInstalled(true);
        Tencent.SHARED.clear();

        // the page shares two cards to QQ, one after the other: each share hands QQ a file of its own card
        for (int[] size : new int[][]{{60, 40}, {40, 60}}) {
            int shares = Tencent.SHARED.size();
            page.call("share-card", "{\"imgData\":\"" + png(size[0], size[1]) + "\",\"type\":3}", "cardOk");
            // Waits up to 50 × 100 ms = 5 s, ending as soon as the share count grows.
            for (int i = 0; i < 50 && Tencent.SHARED.size() == shares; i++) {
                device.settle(Duration.ofMillis(100));
            }
            // Lets the first share finish before the next one starts.
            device.settle(Duration.ofMillis(200));
        }
        assertEquals(2, Tencent.SHARED.size());
        for (int i = 0; i < 2; i++) {
            String path = Tencent.SHARED.get(i).params.getString("imageLocalUrl");
            assertTrue(path, !path.isEmpty());
            Bitmap card = BitmapFactory.decodeFile(path);
            assertEquals(i == 0 ? 40 : 60, card.getHeight());
        }
    }

    @Test
    public void cardShareAskedBeforeItsPictureDoesNotBlockTheNext() throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        Device device = new Device().start();
        WebPage page = WebPage.open(device, new Intent().putExtra("param_url", "https://h5.example/card.html"));
        page.notifyTo("onNative");
        Tencent.setQQInstalled(true);
        Tencent.SHARED.clear();

        // a card share with no picture yet shares nothing; the next, with its picture, reaches QQ
        page.call("share-card", "{\"type\":3}", "cardOk");
        // Sent straight after the share with no picture and with the same callback, so the second
        // share must not wait behind the first.
        page.call("share-card", "{\"imgData\":\"" + png(60, 40) + "\",\"type\":3}", "cardOk");
        for (int i = 0; i < 50 && Tencent.SHARED.isEmpty(); i++) {
            device.settle(Duration.ofMillis(100));
        }
        // Exactly one: the share with no picture reaches QQ with nothing.
        assertEquals(1, Tencent.SHARED.size());
    }

    /** A picture of the size as a page sends it: PNG bytes in base64. */
    private static String png(int width, int height) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A blank bitmap of the given size. PNG is lossless, so it ignores the quality of 100.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // NO_WRAP keeps line breaks out of the JSON string this is pasted into.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /** The picture is drawn from the page's drawing cache, which the host's graphics keep only in native mode. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = PhoneWebView.class)
    public void pageSnapshotShowsThePictureSavesItAndSharesIt() throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        Device device = new Device().start();
        WebPage page = WebPage.open(device, new Intent().putExtra("param_url", "https://h5.example/report.html"));
        page.notifyTo("onNative");
        String snapshot = "{\"callbacks\":{\"success\":\"shotClosed\"}}";

        // the dialog shows the picture of the page
        page.call("snapshot", snapshot, "");
        Dialog dialog = Device.dialog();
        assertNotNull(dialog);
        Bitmap picture = ((BitmapDrawable) ((ImageView) dialog.findViewById(ViewIds.image_shot)).getDrawable()).getBitmap();
        // The picture has the web view's width only because PhoneWebView gives the view a real
        // frame.
        assertEquals(page.env.webView.getWidth(), picture.getWidth());

        // save: the phone's picture store gets the picture (its first new one); closing the dialog tells the page
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // Registered before the click so that the write to the first inserted image lands in
        // stored.
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), stored);
        Device.click(dialog.getWindow().getDecorView(), "share_save");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(app.getContentResolver()).getInsertStatements().size());
        assertTrue(stored.size() > 0);
        // Saving closes the dialog, and closing calls the page's success callback.
        assertNull(Device.dialog());
        assertTrue(page.answer(), page.answer().startsWith("shotClosed("));

        // share to friends: WeChat gets the picture
        installWeChat(app);
        page.call("snapshot", snapshot, "");
        Device.click(Device.dialog().getWindow().getDecorView(), "share_friend");
        Intent toWeChat = null;
        // Idles 100 ms at a time for up to 10 s of wall-clock time, because WeChat is started some
        // time after the tap and not within it.
        for (long end = System.currentTimeMillis() + 10_000; toWeChat == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            toWeChat = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(toWeChat);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWeChat.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(req.message.mediaObject instanceof WXImageObject);
    }

    /**
     * The phone's WebView takes the frame its layout gives it (its engine sets it); the host's, without an engine,
     * keeps 0x0, and a page of no size has no picture.
     */
    @Implements(WebView.class)
    public static class PhoneWebView extends ShadowWebView {
        @RealObject
        private WebView web;

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            // @Direct runs View's own setFrame, bypassing ShadowWebView, so the view keeps its
            // laid-out size.
            return reflector(ViewFrame.class, web).setFrame(left, top, right, bottom);
        }
    }

    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }

    /** WeChat on the phone: its package with the signature the SDK checks. */
    static void installWeChat(Application app) throws Exception {
        // Reads the signature from the SDK's own private field, so the installed package matches
        // what the SDK checks.
        Field field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        field.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) field.get(null))};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** WeChat's side: the context its answers are sent from. */
    static Context asWeChat(Application app) {
        // Only the package name differs from the app; everything else goes to the app.
        return new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
    }
}
