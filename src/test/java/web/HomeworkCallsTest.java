/*
 * Opens the app's web page as the demo student and calls its bridge handlers by name with JSON
 * arguments. Each reply is read from page.answer(), the latest string sent back through the page's
 * callback. The first test covers the homework hand-off, the done notice, the score multiplier and
 * the recording calls. The second follows a quiz homework into its screen and checks the reward
 * dialog. Both tests create the backend themselves, so close() checks for null first.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import app.eventbus.LiveEventHub;

import com.velrator.livestudent.mod_course.homework.StudentReviewHomeworkDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import device.Backend;
import device.Device;
import device.Login;
import kotlin.Unit;

/**
 * The app page's own calls (JsBridgeFragment): homework hand-off, the homework-done notice, the
 * score multiplier, and the voice-recording calls, which touch only files the page recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkCallsTest {
    private Backend backend;

    @After
    public void close() {
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void homeworkAndRecordingCallsAnswerAndKeepToTheirOwnFiles() throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        Device device = new Device().start();
        WebPage page = WebPage.open(device, new Intent().putExtra("param_url", "https://h5.example/homework.html"));
        // The callback named here is the one every expected answer below is wrapped in, as
        // onNative([...]).
        page.notifyTo("onNative");

        // Doing a homework: the page's data comes back to it before the homework screen opens.
        page.call("livePushDoingHomeworkVC", "{\"homeworkId\":\"77\",\"velratorOrderCourseId\":\"oc1\",\"scoreAmount\":\"5\"}", "");
        assertEquals("onNative([{\"name\":\"livePushDoingHomeworkVC\",\"status\":\"success\",\"param\":"
                + "{\"homeworkId\":\"77\",\"velratorOrderCourseId\":\"oc1\",\"scoreAmount\":\"5\"}}])", page.answer());
        page.call("livePushDoingHomeworkVC", "{\"homeworkId\":\"78\",\"velratorOrderCourseId\":\"oc2\",\"scoreAmount\":\"8\"}", "");
        assertTrue(page.answer().contains("\"homeworkId\":\"78\""));
        // Without the score the call is refused: no answer.
        String before = page.answer();
        // A refused call is detected by comparing answers before and after it: the missing
        // scoreAmount leaves homework 78's reply unchanged.
        page.call("livePushDoingHomeworkVC", "{\"homeworkId\":\"79\",\"velratorOrderCourseId\":\"oc3\"}", "");
        assertEquals(before, page.answer());

        // The homework-done notice reaches the app's homework screens; other notices do not.
        List<String> commits = new ArrayList<>();
        // observeForever needs no lifecycle owner, so the observer stays attached for the rest of
        // the test.
        LiveEventHub.INSTANCE.getEvent("evt_homework_commit", String.class).observeForever((observer, value) -> {
            commits.add(value);
            return Unit.INSTANCE;
        });
        // The count is taken after subscribing, so a value delivered at subscription is not
        // counted; only the kUDKeyAfterHomeWorkDone notice may add one entry.
        int seen = commits.size();
        page.call("postNotification", "{\"notificationName\":\"kUDKeyAfterHomeWorkDone\"}", "");
        page.call("postNotification", "{\"notificationName\":\"kOther\"}", "");
        assertEquals(seen + 1, commits.size());

        // No paid level: the score multiplier is 1.
        page.call("scoreMultiplyingPower", "{}", "");
        // The multiplier comes back as the JSON number 1, not as a string.
        assertEquals("onNative([{\"name\":\"scoreMultiplyingPower\",\"status\":\"success\",\"param\":{\"multiplyingPower\":1}}])", page.answer());

        // A file the page did not record is neither uploaded nor deleted.
        File foreign = File.createTempFile("notes", ".aac");
        before = page.answer();
        // The temp file was never recorded by the page, so the upload call sends no reply at all,
        // which shows as an unchanged answer.
        page.call("uploadAudioRecord", "{\"audioLocalPath\":\"" + foreign.getAbsolutePath() + "\",\"uploadType\":\"3\",\"audioDuration\":12}", "");
        assertEquals(before, page.answer());
        page.call("deleteAudioRecord", "{\"audioLocalPath\":\"" + foreign.getAbsolutePath() + "\"}", "");
        // Deleting a foreign file still answers success, with an empty mediaId and duration 0,
        // while the file stays on disk.
        assertEquals("onNative([{\"name\":\"deleteAudioRecord\",\"status\":\"success\",\"param\":{\"mediaId\":\"\",\"mediaDuration\":0}}])", page.answer());
        assertTrue(foreign.exists());
    }

    @Test
    public void homeworkDoneOnTheQuizPageShowsTheRewardDialog() throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        Device device = new Device().start();
        WebPage page = WebPage.open(device, new Intent().putExtra("param_url", "https://h5.example/homework.html"));
        page.notifyTo("onNative");
        // the seed's quiz homework: the homework screen opens on its quiz page
        page.call("livePushDoingHomeworkVC", "{\"homeworkId\":\"5001\",\"velratorOrderCourseId\":\"oc1\",\"scoreAmount\":\"5\"}", "");
        // The one-second settle lets the homework screen open before device.top() is cast to it.
        device.settle(Duration.ofSeconds(1));
        StudentReviewHomeworkDetailActivity homework = (StudentReviewHomeworkDetailActivity) device.top();
        // The quiz fragment is wrapped as a second WebPage, so the done notice comes from the quiz
        // page's own bridge.
        WebPage quiz = new WebPage(homework.quizFragment);

        quiz.call("postNotification", "{\"notificationName\":\"kUDKeyAfterHomeWorkDone\"}", "");
        device.settle(Duration.ofMillis(300));
        Dialog reward = Device.dialog();
        assertNotNull(reward);
        assertNotNull(Device.find(reward.getWindow().getDecorView(), "homework_submit_success"));
        Device.click(reward.getWindow().getDecorView(), "text_i_know");
        device.settle(Duration.ofMillis(300));
        assertNull(Device.dialog());
    }
}
