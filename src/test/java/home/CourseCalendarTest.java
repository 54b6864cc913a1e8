/*
 * Drives the home screen's calendar after a token start: it reads the month pager's current page,
 * finds day cells by their CalendarDay tags and checks marks, the list's courses through
 * CourseListTest.courseNames, the title text and the back-to-today button. day and cell are shared
 * with CalendarWeekTest, which also applies cell to the week pager. Day offsets count from the
 * JVM's local today, so the checks that depend on which month page shows a day are guarded by null
 * cells.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velrator.livestudent.mod_course.view.calendar.CalendarContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;
import app.calendar.CalendarView;
import app.databinding.DatePickerView;
import device.Backend;
import device.Device;
import device.Login;

/**
 * The course calendar of the learning centre: it opens on today's month marking the days the server counts
 * courses on, a tapped day becomes the list's day, "back to today" returns, the month picker jumps to a month.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen: the whole day's list shows below the calendar
@Config(qualifiers = "w360dp-h1400dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class CourseCalendarTest {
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

    /**
     * Converts a day offset from today into the app's CalendarDay, with months counted from 1; on
     * March 1 of a non-leap year, day(-2) is February 27.
     */
    static CalendarDay day(int offset) {
        LocalDate d = LocalDate.now().plusDays(offset);
        return new CalendarDay(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
    }

    /** The cell of the day on the month page showing, or null. */
    static View cell(ViewPager monthPager, CalendarDay day) {
        // Looks the page up by a view id equal to the pager's current item, so this relies on each
        // month page carrying its position as its id and on that view being a CalendarView for the
        // cast.
        CalendarView page = (CalendarView) monthPager.findViewById(monthPager.getCurrentItem());
        for (View v : Home.all(page, View.class)) {
            if (v.getTag() instanceof CalendarDay && CalendarDay.sameDay((CalendarDay) v.getTag(), day)) {
                return v;
            }
        }
        // Null when no cell on the showing page carries the day, as can happen for an offset
        // reaching into a neighbouring month; callers then skip the check or pick another day.
        return null;
    }

    static boolean marked(View cell) {
        // The mark is read as the visibility of the cell's second child, so the cell must be a
        // ViewGroup with at least two children.
        return ((ViewGroup) cell).getChildAt(1).getVisibility() == View.VISIBLE;
    }

    @Test
    public void calendarMarksCourseDaysAndPicksTheListDay() {
        Device device = Login.home();
        Activity home = device.top();
        CalendarContainer calendar = Home.all(home.getWindow().getDecorView(), CalendarContainer.class).get(0);
        ViewPager monthPager = calendar.getMonthPager();
        CalendarDay today = day(0);
        // CalendarUtils.monthIndex turns a year and month into the pager position, the same
        // mapping the picker checks below rely on.
        assertEquals(CalendarUtils.monthIndex(today.getYear(), today.getMonth()), monthPager.getCurrentItem());
        assertTrue(backend.server.served().contains("/pt/v1/qq_live_app/course/timetable/month_view"));
        TextView title = home.findViewById(app.me.ResourceIds.tv_calendar_title);
        assertEquals(String.format("%d年%02d月", today.getYear(), today.getMonth()), title.getText().toString());
        // opening posts today to the list
        assertEquals(List.of("数学 一元一次方程"), CourseListTest.courseNames(home));

        // lessons lie on days -2, 0, +1, +3; none on +2
        for (int offset : new int[]{-2, 0, 1, 3}) {
            View cell = cell(monthPager, day(offset));
            if (cell != null) {
                assertTrue("day " + offset + " marked", marked(cell));
            }
        }
        View free = cell(monthPager, day(2));
        if (free != null) {
            assertFalse(marked(free));
        }

        // tap a day with lessons: the list shows it, "back to today" is offered
        boolean tomorrowShown = cell(monthPager, day(1)) != null;
        // Tomorrow's cell is looked up first; when it is absent, as may happen on a month's last
        // day, day -2 is tapped instead and its single course is expected.
        cell(monthPager, day(tomorrowShown ? 1 : -2)).performClick();
        device.settle(Duration.ofMillis(800));
        assertEquals(tomorrowShown ? List.of("英语 阅读", "语文 作文") : List.of("物理 入门"), CourseListTest.courseNames(home));
        assertTrue(cell(monthPager, day(tomorrowShown ? 1 : -2)).isSelected());
        TextView backToToday = home.findViewById(app.me.ResourceIds.tv_back_to_today);
        // A click listener on the back-to-today text is how the test tells the offer is live:
        // present once a day other than today is picked, gone again after returning.
        assertTrue(backToToday.hasOnClickListeners());
        backToToday.performClick();
        device.settle(Duration.ofMillis(800));
        assertEquals(List.of("数学 一元一次方程"), CourseListTest.courseNames(home));
        assertFalse(backToToday.hasOnClickListeners());

        // the month picker: the next month's first day
        title.performClick();
        device.settle(Duration.ofMillis(300));
        Dialog picker = Device.dialog();
        assertNotNull(picker);
        DatePickerView wheels = Home.all(picker.getWindow().getDecorView(), DatePickerView.class).get(0);
        LocalDate next = LocalDate.now().plusMonths(1);
        // The wheels are set directly and dlg_confirm reads them, so afterwards the pager must sit
        // on next month's index and the title on next month.
        wheels.getYearPicker().setValue(next.getYear());
        wheels.getMonthPicker().setValue(next.getMonthValue());
        Device.click(picker.getWindow().getDecorView(), "dlg_confirm");
        device.settle(Duration.ofMillis(800));
        assertEquals(CalendarUtils.monthIndex(next.getYear(), next.getMonthValue()), monthPager.getCurrentItem());
        assertEquals(String.format("%d年%02d月", next.getYear(), next.getMonthValue()), title.getText().toString());

        // with the server gone, a month further on fails to load: no dialog is left over home
        backend.server.stop();
        title.performClick();
        device.settle(Duration.ofMillis(300));
        picker = Device.dialog();
        wheels = Home.all(picker.getWindow().getDecorView(), DatePickerView.class).get(0);
        LocalDate later = LocalDate.now().plusMonths(4);
        wheels.getYearPicker().setValue(later.getYear());
        wheels.getMonthPicker().setValue(later.getMonthValue());
        Device.click(picker.getWindow().getDecorView(), "dlg_confirm");
        device.settle(Duration.ofSeconds(2));
        // The pager still moves to the later month although its data cannot load, and the failed
        // load must leave no dialog showing.
        assertEquals(CalendarUtils.monthIndex(later.getYear(), later.getMonthValue()), monthPager.getCurrentItem());
        assertNull(Device.dialog());
    }
}
