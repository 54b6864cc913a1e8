/*
 * Each test saves the demo session, starts to home, then posts picked days on the event hub the
 * calendar uses and reads the rows the course list shows. courseNames and pickDay are shared with
 * the calendar and card tests, and noonOf turns a day offset into the millisecond value the event
 * carries.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import app.eventbus.LiveEventHub;
import device.Backend;
import device.Device;
import device.Login;

/**
 * The learning centre's course list: a day picked (the "/mod_evralin/time" event the calendar posts) shows that
 * day's courses as the server holds them, the seed's lessons lying around today.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen: the whole day's list shows below the calendar
@Config(qualifiers = "w360dp-h1400dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class CourseListTest {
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

    static long noonOf(int dayOffset) {
        // Noon of the local day in the system zone keeps the instant inside that day whatever the
        // zone offset; offset 0 at 12:00 in UTC+8 is 04:00 UTC on the same date.
        return LocalDate.now().plusDays(dayOffset).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static List<String> courseNames(Activity home) {
        // The rows live in the first RecyclerView found inside the ptr_recyclerview container.
        RecyclerView list = home.findViewById(app.me.ResourceIds.ptr_recyclerview) == null ? null
                : (RecyclerView) Home.all(home.findViewById(app.me.ResourceIds.ptr_recyclerview), RecyclerView.class).get(0);
        List<String> names = new ArrayList<>();
        // Only rows attached to the RecyclerView are its children, so rows laid out past the
        // bottom of the screen would not be counted here.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(app.me.ResourceIds.tv_course_name);
            names.add(name.getText().toString());
        }
        return names;
    }

    static void pickDay(Device device, int dayOffset) {
        LiveEventHub.get("/mod_evralin/time", Long.class).post(noonOf(dayOffset));
        device.settle(Duration.ofMillis(800));
    }

    @Test
    public void theListShowsTheCoursesOfThePickedDay() {
        Device device = Login.home();
        Activity home = device.top();

        pickDay(device, 1);
        assertEquals(List.of("英语 阅读", "语文 作文"), courseNames(home));
        assertTrue(backend.server.served().contains("/pt/v1/qq_live_app/course/get_course_list"));
        View first = ((RecyclerView) Home.all(home.findViewById(app.me.ResourceIds.ptr_recyclerview), RecyclerView.class).get(0)).getChildAt(0);
        assertEquals("李老师", ((TextView) first.findViewById(app.me.ResourceIds.tv_teacher_name)).getText().toString());
        assertEquals("18:30-19:15", ((TextView) first.findViewById(app.me.ResourceIds.tv_course_time)).getText().toString());

        pickDay(device, 0);
        assertEquals(List.of("数学 一元一次方程"), courseNames(home));
        // a trial class carries its tag
        assertNotNull(Device.find(home.getWindow().getDecorView(), "试听课"));

        pickDay(device, 2);
        // Day +2 holds no lessons in the seed, so the list must be left with no rows at all.
        assertEquals(List.of(), courseNames(home));
    }
}
