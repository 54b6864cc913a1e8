/*
 * Picks the day two days back through CourseListTest.pickDay, then taps each card action by its
 * text and inspects what opened: the homework detail activity and the URL its WebView loaded, then
 * the report and appraisal pages' URLs through AppraiseListTest.shownUrl. Between actions the
 * opened screen is finished, and shown waits for the next action's text to appear on home again.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velrator.livestudent.mod_course.homework.StudentReviewHomeworkDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import device.Backend;
import device.Device;
import device.Login;

/**
 * The actions of a finished class's card (the seed's lesson two days ago: homework to do, appraisal open,
 * report ready): "do homework" opens the homework's quiz page, "report" and "appraise" their web pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class CourseCardActionsTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void cardActionsOpenHomeworkReportAndAppraisal() {
        Device device = Login.home();
        Activity home = device.top();
        CourseListTest.pickDay(device, -2);
        assertEquals(java.util.List.of("物理 入门"), CourseListTest.courseNames(home));

        Device.click(home.getWindow().getDecorView(), "做作业");
        device.settle(Duration.ofSeconds(1));
        Activity detail = device.top();
        assertEquals(StudentReviewHomeworkDetailActivity.class, detail.getClass());
        assertTrue(backend.server.served().contains("/pt/v6/slice/homework/student/homework_detail"));
        String quiz = AppraiseListTest.shownUrl(detail);
        assertNotNull(quiz);
        assertTrue(quiz, quiz.contains("/student/homework?") && quiz.contains("homeworkId=5001") && quiz.endsWith("#/quiz_page"));
        // Finishing returns to home, whose list loads again; shown then re-picks the day so the
        // report action is back on the card.
        detail.finish();
        shown(device, home, "课程报告");

        Device.click(home.getWindow().getDecorView(), "课程报告");
        device.settle(Duration.ofSeconds(1));
        String report = AppraiseListTest.shownUrl(device.top());
        assertTrue(String.valueOf(report), report != null && report.contains("/course_report") && report.endsWith("#/7001"));
        // device.top() is the report page at this point, so finishing it returns to home before
        // the appraisal action is awaited.
        device.top().finish();
        shown(device, home, "去评价");

        Device.click(home.getWindow().getDecorView(), "去评价");
        device.settle(Duration.ofSeconds(1));
        String appraise = AppraiseListTest.shownUrl(device.top());
        assertTrue(String.valueOf(appraise), appraise != null && appraise.contains("/student/appraise") && appraise.endsWith("/L1005/from_course_list/A9001"));
    }

    /** Each page a card opens hands a result back, on which the list loads again: the day is picked again. */
    private static void shown(Device device, Activity home, String text) {
        device.settle(Duration.ofMillis(500));
        CourseListTest.pickDay(device, -2);
        // Polls in 200 ms settles for at most 10 seconds of wall time; if the text never appears
        // the loop ends without failing, leaving the next step to meet the missing text.
        for (long end = System.currentTimeMillis() + 10_000; Device.find(home.getWindow().getDecorView(), text) == null
                && System.currentTimeMillis() < end; ) {
            device.settle(Duration.ofMillis(200));
        }
    }
}
