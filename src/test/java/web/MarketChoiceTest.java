package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.me.ResourceIds;

import com.velrator.livestudent.mod_course.view.GuideJumpToOtherAppView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import device.Backend;
import device.Device;

/**
 * The course row's "go to the app" banner (GuideJumpToOtherAppView): its text follows the app the
 * course is held in; a tap opens that app, and when it is missing and none of the phone's markets
 * is a preferred one the user picks the market from a board; with no market the user is told.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketChoiceTest {
    private Backend backend;

    @After
    public void close() {
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void bannerOpensTheAppOrLetsTheUserPickAMarket() throws Exception {
        backend = new Backend();
        Device device = new Device().start();
        Activity activity = device.top();
        Application app = RuntimeEnvironment.getApplication();
        // The banner is built directly on the start's top activity; no login is needed for it.
        GuideJumpToOtherAppView banner = new GuideJumpToOtherAppView(activity, null, 0);
        TextView jump = banner.findViewById(ResourceIds.tvJump);

        // No market on the phone: the user is asked to get the app from one.
        banner.useLearningCenter();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("请至“蓝桥书院”APP查看", jump.getText().toString());
        jump.performClick();
        // getTextOfLatestToast is empty for a toast with its own view, so the text is then read
        // from that view.
        assertEquals("请登录手机应用市场下载com.hfjy.LearningCenter", ShadowToast.getTextOfLatestToast() != null
                ? ShadowToast.getTextOfLatestToast() : toastText());

        // Two markets, neither the phone maker's nor a preferred one: the board lists both; the tapped one opens.
        PartnerAppTest.install(app, "com.oppo.market", "OPPO软件商店", true);
        PartnerAppTest.install(app, "com.bbk.appstore", "vivo应用商店", true);
        Thread.sleep(600); // a second tap within 500 ms counts as the same tap
        jump.performClick();
        // The market board is the latest popup window shown.
        PopupWindow board = shadowOf(app).getLatestPopupWindow();
        assertNotNull(board);
        RecyclerView markets = ShareBranchTest.find(board.getContentView(), RecyclerView.class);
        // The count matches the two markets installed above.
        assertEquals(2, markets.getAdapter().getItemCount());
        // The list is measured and laid out at 1080 wide and at most 600 high, so it creates its
        // view holders. Without a layout, findViewHolderForAdapterPosition returns null.
        markets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        markets.layout(0, 0, 1080, markets.getMeasuredHeight());
        // The asserts below tie position 1 to com.bbk.appstore.
        markets.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent market = shadowOf(app).getNextStartedActivity();
        // The market link names the course's app and is sent to the tapped market's package only.
        assertEquals("market://details?id=com.hfjy.LearningCenter", market.getDataString());
        assertEquals("com.bbk.appstore", market.getPackage());

        // The student app course: installed, the app opens at its web context.
        banner.useStudentApp();
        assertEquals("该课程为线下课，请至“远帆课堂”APP查看", jump.getText().toString());
        PartnerAppTest.install(app, "com.velrator.student", "远帆课堂", false);
        Thread.sleep(600); // a second tap within 500 ms counts as the same tap
        jump.performClick();
        // An installed student app is opened at its h5context link rather than a market.
        assertEquals("com.velrator.student://h5context", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /**
     * Reads the first TextView in the latest toast's view. A toast without one throws here.
     */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : String.valueOf(ShareBranchTest.find(toast.getView(), TextView.class).getText());
    }
}
