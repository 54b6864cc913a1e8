package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velrator.livestudent.mod_course.view.calendar.CalendarContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.List;

import device.Backend;
import device.Device;
import device.Login;

/**
 * The course calendar's two forms: the day list scrolled up folds it to the selected day's week, the week pages move
 * the selected day (and the list with it), the list pulled down opens the month again. (A class of its own: one
 * start to home a process.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class CalendarWeekTest {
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

    /** The user drags a finger from the middle of the view by dx, dy pixels (negative: to the left, upwards). */
    static void drag(Device device, Activity activity, View view, int dx, int dy) {
        // The drag starts at the view's centre, measured in window coordinates, because the events
        // go to the activity's window.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves, 16 ms apart, each a fifth of the way; for a dy of -300 they reach -60, -120,
        // -180, -240 and -300, with the UP at t+100.
        for (int i = 1; i <= 5; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 5f, y + dy * i / 5f, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Each drag waits half a second so the fold or page animation can finish before the
        // checks.
        device.settle(Duration.ofMillis(500));
    }

    @Test
    public void theListFoldsTheCalendarToTheWeekAndOpensTheMonthAgain() {
        Device device = Login.home();
        Activity home = device.top();
        CalendarContainer calendar = Home.all(home.getWindow().getDecorView(), CalendarContainer.class).get(0);
        View list = Home.all(home.findViewById(app.me.ResourceIds.ptr_recyclerview), RecyclerView.class).get(0);
        assertEquals(CalendarContainer.Config.Month, calendar.getCalendarType());

        // scrolling the day list up folds the calendar to today's week
        drag(device, home, list, 0, -300);
        assertEquals(CalendarContainer.Config.Week, calendar.getCalendarType());
        ViewPager weekPager = calendar.getWeekPager();
        assertEquals(View.VISIBLE, weekPager.getVisibility());
        assertEquals(View.GONE, calendar.getMonthPager().getVisibility());
        assertTrue(CourseCalendarTest.cell(weekPager, CourseCalendarTest.day(0)).isSelected());

        // swiping to the next week page selects its Monday, and the list shows that day
        drag(device, home, weekPager, -300, 0);
        // The week page swipe needs an extra wait for the selected day and the list request to
        // follow.
        device.settle(Duration.ofMillis(500));
        // TemporalAdjusters.next is strictly after today, so on a Monday this is seven days on,
        // and the offset is always between 1 and 7.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));
        // For example, on a Thursday the next Monday is 4 days on, so the offset is 4.
        int offset = (int) ChronoUnit.DAYS.between(LocalDate.now(), monday);
        assertTrue(CourseCalendarTest.cell(weekPager, CourseCalendarTest.day(offset)).isSelected());
        // lessons lie on days +1 (two) and +3
        assertEquals(offset == 1 ? List.of("英语 阅读", "语文 作文") : offset == 3 ? List.of("数学 几何初步") : List.of(),
                CourseListTest.courseNames(home));
        TextView title = home.findViewById(app.me.ResourceIds.tv_calendar_title);
        // The title uses the Monday's month, padded to two digits, which can differ from today's
        // month near a month end.
        assertEquals(String.format("%d年%02d月", monday.getYear(), monday.getMonthValue()), title.getText().toString());

        // pulling the list down opens the month again, on the month of the selected day
        drag(device, home, list, 0, 300);
        assertEquals(CalendarContainer.Config.Month, calendar.getCalendarType());
        assertEquals(View.VISIBLE, calendar.getMonthPager().getVisibility());
        // Unfolding keeps the selection, so the month page has the same day selected.
        assertTrue(CourseCalendarTest.cell(calendar.getMonthPager(), CourseCalendarTest.day(offset)).isSelected());
    }
}
