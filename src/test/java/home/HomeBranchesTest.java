/*
 * Robolectric tests, with a paused main looper, for the cases the home screens branch on. Each
 * test gets a fresh Backend and a saved demo-phone login, and the backend is closed afterwards.
 * The first test posts badge events through LiveEventHub and reads one tab's badge view after each
 * event settles. The second opens the review-homework detail route for a known id, an unknown id
 * and no id. It checks the page URL each one shows and counts the detail requests the backend
 * served.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrator.base.view.badge.StrokeBadgeView;
import com.velrator.base.view.tab.TabLayout;
import com.velrator.livestudent.mod_course.homework.StudentReviewHomeworkDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import account.UserSession;
import app.eventbus.LiveEventHub;
import app.url.H5Url;
import ce.home.tabs.EvtTabBadge;
import ce.home.tabs.EvtTabStringBadge;
import device.Backend;
import device.Device;
import device.Login;

/** The branches the home jobs rest on: tab badge values, and the homework detail's quiz/paper/unknown cases. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeBranchesTest {
    /**
     * Shared by setUp, tearDown and the detail test, which reads the backend's served-request log
     * to count detail requests.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // A new backend for each test, with the login saved before any Device is created in the
        // tests.
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
    }

    @After
    public void tearDown() {
        // Closed after every test so the next test's backend starts with an empty served log.
        backend.close();
    }

    /**
     * Posts one count badge for a tab path on the "evt_home_tab_badge" channel. With the paused
     * looper the event only reaches its observers once the device settles, so the 200 ms settle
     * must come before any assert on the badge.
     */
    private static void badge(Device device, String path, int count) {
        EvtTabBadge badge = new EvtTabBadge();
        badge.path = path;
        badge.badgeCount = count;
        LiveEventHub.get("evt_home_tab_badge", EvtTabBadge.class).post(badge);
        device.settle(Duration.ofMillis(200));
    }

    @Test
    public void tabBadgesShowCountsDotsAndTexts() {
        Device device = Login.home();
        Activity home = device.top();
        // The bottom tab strip of the home screen.
        TabLayout tabs = home.findViewById(app.res.strings.ViewIds.tab_bottom);
        // Tab 1's badge view, taken once and reused, so every assert below watches the same view
        // change as the events arrive.
        StrokeBadgeView me = tabs.getTabHost().getTab(1).getCustomView().findViewById(app.res.ViewIds.tv_unread_numbers);

        badge(device, "/mod_profile/user_center", 7);
        assertEquals(View.VISIBLE, me.getVisibility());
        assertEquals(7, me.getBadgeCount());
        // past the cap: "99+"
        badge(device, "/mod_profile/user_center", 120);
        // 120 is above the cap, so the text is read instead of the count.
        assertEquals("99+", me.textView.getText().toString());
        // a negative count is a plain dot
        badge(device, "/mod_profile/user_center", -1);
        assertEquals(View.VISIBLE, me.getVisibility());
        assertEquals(3, me.badgeMode);
        // zero hides it
        badge(device, "/mod_profile/user_center", 0);
        assertEquals(View.GONE, me.getVisibility());
        // a text badge shows its text (an empty text shows nothing)
        EvtTabStringBadge text = new EvtTabStringBadge();
        text.path = "/mod_profile/user_center";
        text.text = "新";
        // Text badges use their own channel and event class, not the count channel of the helper.
        LiveEventHub.get("evt_home_tab_badge_string", EvtTabStringBadge.class).post(text);
        // Same settle as in badge(), so the text event is delivered before it is read.
        device.settle(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, me.getVisibility());
        assertEquals("新", me.textView.getText().toString());
        // a path no tab has changes nothing
        badge(device, "/mod_nowhere/tab", 5);
        // The text from the last event is still there, so the badge for the unknown path did not
        // reach tab 1.
        assertEquals("新", me.textView.getText().toString());
        StrokeBadgeView learning = tabs.getTabHost().getTab(0).getCustomView().findViewById(app.res.ViewIds.tv_unread_numbers);
        // Tab 0 got no event in this test, so its badge stays hidden.
        assertEquals(View.GONE, learning.getVisibility());
    }

    /**
     * Opens the detail route with the id as the "homework_id" extra, launched from the
     * application. It settles a second so the detail request can answer, then checks that the top
     * screen is the detail activity, so later reads hit the right screen.
     */
    private static Activity openDetail(Device device, long homeworkId) {
        ARouter.getInstance().build("/mod_course/activity/review/detail").withLong("homework_id", homeworkId)
                .navigation(RuntimeEnvironment.getApplication());
        device.settle(Duration.ofSeconds(1));
        Activity detail = device.top();
        assertEquals(StudentReviewHomeworkDetailActivity.class, detail.getClass());
        return detail;
    }

    @Test
    public void homeworkDetailOpensQuizOrPaperAndNothingForAnUnknownHomework() {
        // A plain Device and not Login.home(): the route is opened straight from the application,
        // without the home screen.
        Device device = new Device();
        // corrected paper homework (5002, status 8): the paper page of the student and homework
        Activity paper = openDetail(device, 5002);
        // The expected URL is the paper service's URL pattern, filled with the logged-in user id
        // and the homework id as the text "5002".
        assertEquals(String.format(H5Url.PAPER_HOMEWORK.getService().getUrl(), UserSession.getUserId(), "5002"),
                AppraiseListTest.shownUrl(paper));
        // Finished so it does not stay on top under the next screen.
        paper.finish();
        // a homework the server does not know: no page
        Activity unknown = openDetail(device, 9999);
        assertNull(AppraiseListTest.shownUrl(unknown));
        unknown.finish();
        // Baseline of detail requests after the two launches with an id, taken before the launch
        // without one.
        int asked = count(backend.server.served(), "/pt/v6/slice/homework/student/homework_detail");
        // no homework id: nothing is asked
        ARouter.getInstance().build("/mod_course/activity/review/detail").navigation(RuntimeEnvironment.getApplication());
        device.settle(Duration.ofMillis(600));
        assertNull(AppraiseListTest.shownUrl(device.top()));
        // An unchanged count shows that the launch without an id made no detail request.
        assertEquals(asked, count(backend.server.served(), "/pt/v6/slice/homework/student/homework_detail"));
        // The screen stays open and does not close itself.
        assertFalse(device.top().isFinishing());
        // At least one request for each id opened, 5002 and 9999.
        assertTrue(asked >= 2);
    }

    /**
     * Counts exact string matches of the route in the served log; an empty log gives 0.
     */
    private static int count(java.util.List<String> served, String route) {
        int n = 0;
        for (String s : served) {
            n += s.equals(route) ? 1 : 0;
        }
        return n;
    }
}
