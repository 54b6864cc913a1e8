/*
 * Drives the grade picker through the profile editor page's grade call. It picks one grade, then
 * another from a picker opened at the first. Each time it checks that every stage and grade of
 * DataCache's grouped list is shown, that the server's profile and AccountManager hold the new id,
 * that the success toast shows, that the picker finishes and that the page's onNative result
 * carries the id. An observer on profile_e_grade records the ids sent out. Finally the picker is
 * reopened at the current grade and that grade is tapped again: nothing is saved and the picker
 * stays.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import account.DataCache;
import app.account.AccountManager;
import app.eventbus.EventObserver;
import app.eventbus.LiveEventHub;
import app.grade.Grade;
import com.velrator.livestudent.mod_profile.ui.EditInfoActivity;
import com.velrator.livestudent.mod_profile.ui.grade.SelectGradeActivity;
import device.Backend;
import device.Device;
import device.Login;

/**
 * Job 3a: the grade picker (/mod_profile/activity/edit/grade), opened by the profile editor page's grade call.
 * Its groups and tags are DataCache's grouped list (getCourseGroups), as the start loaded it: the grades by stage.
 */
@RunWith(RobolectricTestRunner.class)
public class GradeTest {
    private Backend backend;
    private Device device;
    private EditInfoActivity page;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        device = Screens.startLoggedIn(backend);
        // Each test starts with the editor page open and its result function already named
        // onNative, which the expected onNative(...) strings below rely on.
        page = Screens.editorPage(device);
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void picksTwoGradesInTurn() {
        List<String> told = new ArrayList<>();
        // Registered before any pick, so both posted grade ids land in told, in order.
        LiveEventHub.get("profile_e_grade", String.class).observeForever(new EventObserver<String>() {
            @Override
            public void onValue(String grade) {
                told.add(grade);
            }
        });
        List<ArrayList<Grade>> groups = DataCache.getInstance().getCourseGroups();
        List<String> stages = new ArrayList<>();
        for (ArrayList<Grade> group : groups) {
            // The first grade of each group carries the group's stage name, so the stage list is
            // built from element 0 of every group.
            stages.add(group.get(0).getGroupName());
        }
        assertEquals(List.of("小学", "初中", "高中"), stages);
        // first is the second grade of the first stage and second is the first grade of the last
        // stage, so the two picks cross stages and differ from each other.
        Grade first = groups.get(0).get(1);
        Grade second = groups.get(groups.size() - 1).get(0);

        // The first pick opens at the grade the server holds now; the second opens at first's id,
        // which is the grade saved by the first pick.
        pick(backend.server.profile(Login.DEMO_PHONE).gradeId(), first);
        pick(first.getGradeId(), second);
        assertEquals(List.of(String.valueOf(first.getGradeId()), String.valueOf(second.getGradeId())), told);

        // the student's own grade is marked; tapping it again keeps it and sends nothing
        Activity picker = open(second.getGradeId());
        // The found text sits inside the tag view that is selectable and clickable, hence
        // getParent.
        View own = (View) Device.find(picker.getWindow().getDecorView(), second.getSimpleName()).getParent();
        assertTrue(own.isSelected());
        // Earlier set_base_info requests are counted so the check after the tap shows whether a
        // new one was sent.
        long sent = backend.server.served().stream().filter("/pt/v1/student/set_base_info"::equals).count();
        own.performClick();
        device.settle(Duration.ofMillis(500));
        assertEquals(sent, backend.server.served().stream().filter("/pt/v1/student/set_base_info"::equals).count());
        assertTrue(own.isSelected());
        assertFalse(picker.isFinishing());
    }

    /** The page's grade call with the grade it shows; the picker it opens. */
    private Activity open(int current) {
        Screens.call(device, page, "live_edit_grade", "{\"grade_id\":\"" + current + "\"}");
        Activity picker = device.top();
        assertEquals(SelectGradeActivity.class, picker.getClass());
        return picker;
    }

    /**
     * Opens the picker at the grade, checks the stages and grades it shows, taps the grade's tag and checks what
     * was saved and what the page was told.
     */
    private void pick(int current, Grade grade) {
        Activity picker = open(current);
        View root = picker.getWindow().getDecorView();
        for (ArrayList<Grade> group : DataCache.getInstance().getCourseGroups()) {
            assertNotNull(Device.find(root, group.get(0).getGroupName()));
            for (Grade each : group) {
                assertNotNull(each.getSimpleName(), Device.find(root, each.getSimpleName()));
            }
        }
        Screens.clearToasts();
        View tag = Device.find(root, grade.getSimpleName());
        assertNotNull(tag);
        View tagView = (View) tag.getParent();
        tagView.performClick();
        Screens.until(device, () -> Screens.lastToast() != null, Duration.ofSeconds(5));
        assertEquals(grade.getGradeId(), backend.server.profile(Login.DEMO_PHONE).gradeId());
        assertEquals(grade.getGradeId(), AccountManager.getInstance().getGradeId());
        assertEquals("profile_modify_success", Screens.lastToast());
        assertTrue(picker.isFinishing());
        device.settle(Duration.ofMillis(300));
        assertEquals("onNative([{\"name\":\"live_edit_grade\",\"status\":\"success\",\"param\":{\"grade_id\":\""
                + grade.getGradeId() + "\"}}])", org.robolectric.Shadows.shadowOf(page.getPage().webView).getLastEvaluatedJavascript());
    }
}
