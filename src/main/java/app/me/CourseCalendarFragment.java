/*
 * Shows a course calendar with a month pager, a week pager and a list pager taken from one
 * CalendarContainer, and marks the days that have courses. Every way of picking a day ends in
 * selectDate: a tapped day cell, a week grid item, a swipe to another page, the month picker, the
 * back-to-today button and the data event. selectDate moves anchorDay, scrolls the pagers, sets
 * the title, posts the selected time, rebinds the visible month and week pages and, when needed,
 * requests course state. The response fills courseDayIds and courseCounts, which buildDayItems
 * reads whenever a page is bound. onViewCreated must build monthList and weekList before the
 * adapters are attached, because binding a page reads those lists and the shared today field.
 */
package app.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrator.base.view.badge.StrokeBadgeView;
import com.velrator.livestudent.mod_course.view.calendar.CalendarContainer;
import com.velrator.livestudent.mod_course.view.calendar.CalendarContainer.Config;

import account.UserSession;
import app.adapter.BasePagerAdapter;
import app.api.ApiCallback;
import app.api.ApiRequest2;
import app.base.PtrListFragment;
import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;
import app.calendar.CalendarView;
import app.calendar.CalendarView.Items;
import app.calendar.CalendarView.Style.CalendarViewConfig;
import app.calendar.DayItem;
import app.calendar.model.YearMonth;
import app.databinding.DatePickerView;
import app.dialog2.CompatDialog;
import app.eventbus.EventObserver;
import app.eventbus.LiveEventHub;
import app.info.DateFormats;
import app.info.FastClickGuard;
import app.keymap.TimeUtils;
import app.proto.CourseStateItem;
import app.proto.CourseStateRequest;
import app.proto.CourseStateResponse;
import app.url.ApiUrl;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the fragment with ARouter under this path, so other modules can get it by path.
 */
@Route(path = "/mod_course/fragment/calendar")
public class CourseCalendarFragment extends PtrListFragment
        implements View.OnClickListener {

    private ViewPager monthPager;
    private ViewPager weekPager;
    private ViewPager listPager;
    private MonthPagerAdapter monthAdapter;
    private WeekPagerAdapter weekAdapter;

    /**
     * When true, the next refreshIfVisible call clears the flag and returns without reloading.
     */
    private boolean skipNextUpdate;
    /**
     * A positive value makes resetState open on that day instead of the current time.
     */
    private long initTimeMillis;
    /**
     * Last day chosen with the month picker or the back-to-today button; it sets the picker's
     * starting year and month.
     */
    private CalendarDay selectedDay;

    private CalendarContainer calendarContainer;
    private TextView titleView;
    private TextView backToTodayView;

    /**
     * The selected day, changed in place through set by selectDate. refreshIfVisible does nothing
     * while its toMillis() is zero or less.
     */
    private CalendarDay anchorDay = new CalendarDay(0);

    /**
     * One entry per month page; index i is the month shown at monthPager position i.
     */
    private ArrayList<YearMonth> monthList;
    /**
     * One entry per week page, indexed by weekPager position.
     */
    private ArrayList<YearMonth> weekList;

    /**
     * Day that page binding marks as selected. updateMonthView and updateWeekView store getMonth()
     * - 1 here, so the field holds a zero-based month like Calendar.MONTH.
     */
    private YearMonth today;


    /**
     * Year and month of the last course-state request. resetState sets both to 0, and 0 means
     * nothing has been requested yet.
     */
    private int displayedYear;
    private int displayedMonth;

    /**
     * Day key mapped to the item value of a day with at least one course. courseCounts maps that
     * value to its course count.
     */
    private SparseArray<Long> courseDayIds = new SparseArray<>();
    private Map<Long, Integer> courseCounts = new HashMap<>();

    private SparseArray<Long> monthCourseTimes = new SparseArray<>();
    private SparseArray<Long> weekCourseTimes = new SparseArray<>();

    private SparseArray<Long> courseIdCache = new SparseArray<>();

    private SparseArray<List<Object>> cachedLists = new SparseArray<>();
    /**
     * Suppresses the lint hint to replace this Long-keyed HashMap with a sparse array.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Long, Object> cachedCourses = new HashMap<>();

    /**
     * Shared by every month and week CalendarView. It copies the tapped day into today, turns it
     * into a CalendarDay and navigates to it.
     */
    CalendarView.DayCellListener dayCellListener = new CalendarView.DayCellListener() {
        @Override
        public void onDayClick(int year, int month, int day) {
            today.year = year;
            today.month = month;
            today.day = day;
            // Calendar.set replaces only year, month and day, so the resulting millis keep the
            // current time of day.
            Calendar cal = Calendar.getInstance();
            cal.set(year, month, day);
            CalendarDay clickedDay = new CalendarDay(cal.getTime().getTime());
            goToDate(clickedDay);
        }
    };


    /**
     * Reloads only while the fragment is visible; the page argument is not used.
     */
    @Override
    public void loadPage(String page) {
        refreshIfVisible();
    }

    private AdapterView.OnItemClickListener mWeekGridClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Returns early when FastClickGuard reports a repeat tap, within 500 ms, for a key
            // made of this listener, the view and the position.
            if (FastClickGuard.isFastClick(
                    this + view.toString() + position, 500L)) {
                return;
            }
            String tag = "mWeekGridClickListener position = " + position;
            Object o = parent.getItemAtPosition(position);
            // Only CalendarDay items lead to a navigation; other items are ignored.
            if (o instanceof CalendarDay) {
                CalendarDay cur = (CalendarDay) o;
                goToDate(cur);
            }

        }
    };

    /**
     * Index of the date's month in the month pager.
     */
    private int monthPosition(CalendarDay date) {
        return CalendarUtils.monthIndex(date.getYear(), date.getMonth());
    }

    /**
     * Index of the date's week in the week pager.
     */
    private int weekPosition(CalendarDay date) {
        return CalendarUtils.weekIndex(date.getYear(), date.getMonth(), date.getDay());
    }

    /**
     * Finds the date in its month's grid and returns the grid row. Example: a date at grid index
     * 15 gives 15 / 7 = row 2. Returns 0 when the date is not in the grid.
     */
    private int rowOf(CalendarDay date) {
        int monthPosition = monthPosition(date);
        List<CalendarDay> days = CalendarUtils.gridDays(monthPosition);
        int size = days.size();
        for (int i = 0; i < size; i++) {
            CalendarDay d = days.get(i);
            if (CalendarDay.sameDay(date, d)) {
                return i / 7;
            }
        }
        return 0;
    }

    /**
     * Index of the date in the list pager.
     */
    private static int toDayIndex(CalendarDay date) {
        return CalendarUtils.dayIndex(date.getYear(), date.getMonth(), date.getDay());
    }

    /**
     * Moves the month pager only when its current page differs from the date's month.
     */
    private void scrollMonthPager(CalendarDay date, boolean smoothScroll) {
        int monthPosition = monthPosition(date);
        if (monthPosition != monthPager.getCurrentItem()) {
            monthPager.setCurrentItem(monthPosition, smoothScroll);
        }
    }

    /**
     * Moves the week pager only when its current page differs from the date's week.
     */
    private void scrollWeekPager(CalendarDay date, boolean smoothScroll) {
        int weekPosition = weekPosition(date);
        if (weekPosition != weekPager.getCurrentItem()) {
            weekPager.setCurrentItem(weekPosition, smoothScroll);
        }
    }

    /**
     * Moves the list pager to the date's day index, without smooth scrolling when called from
     * selectDate.
     */
    private void scrollMonthTo(CalendarDay date, boolean smoothScroll) {
        int index = toDayIndex(date);
        if (index != listPager.getCurrentItem()) {
            listPager.setCurrentItem(index, smoothScroll);
        }
    }

    /**
     * Central selection step. The two smooth flags control the week and month scroll animation.
     * force reapplies the selection when the day is unchanged and always reloads course state.
     */
    private void selectDate(CalendarDay date, boolean smoothScrollWeek
            , boolean smoothScrollMonth, boolean force) {
        // Copies anchorDay first, because anchorDay.set below changes the same object that the old
        // values must come from.
        CalendarDay oldData = new CalendarDay(anchorDay);

        // Compares day keys, so the time of day does not matter.
        long todayWithNoHour = new CalendarDay(TimeUtils.nowMillis()).dayKey();
        boolean isToday = todayWithNoHour == date.dayKey();

        // Runs even while the fragment is hidden. On today the button turns gray and its click
        // listener is removed. On any other day it turns blue and clicks go to onClick.
        backToTodayView.setVisibility(View.VISIBLE);
        if (isToday) {
            backToTodayView.setOnClickListener(null);
            backToTodayView.setTextColor(getResources().getColor(ColorResources.gray));
        } else {
            backToTodayView.setTextColor(getResources().getColor(ColorResources.blue_00aafa));
            backToTodayView.setOnClickListener(this);
        }

        int oldYear = oldData.getYear();
        int oldMonth = oldData.getMonth();
        int oldDay = oldData.getDay();
        int oldWeekIndex = CalendarUtils.weekIndex(oldYear, oldMonth, oldDay);

        int newYear = date.getYear();
        int newMonth = date.getMonth();
        int newDay = date.getDay();
        int newWeekIndex = CalendarUtils.weekIndex(newYear, newMonth, newDay);

        // Without force, choosing the day already selected changes nothing here.
        if (oldYear != newYear || oldMonth != newMonth || oldDay != newDay || force) {
            anchorDay.set(date.getYear(), date.getMonth(), date.getDay());
            // While hidden, anchorDay is still updated, but the pagers, title and page views are
            // left as they are.
            if (isVisibleToUser()) {
                // anchorDay is updated before these scrolls, so the page listeners see the new
                // position as matching anchorDay and do not start another selection.
                if (oldWeekIndex != newWeekIndex) {
                    scrollWeekPager(anchorDay, smoothScrollWeek);
                }
                if (oldMonth != newMonth || oldYear != newYear) {
                    scrollMonthPager(anchorDay, smoothScrollMonth);
                }
                // With force on the same day, the list pager is not moved.
                if (!CalendarDay.sameDay(anchorDay, oldData)) {
                    scrollMonthTo(anchorDay, false);
                }

                highlightRow(date);
                updateTitle(date);
                reportTime();

                // Passing the date also copies it into today, so the rebound pages mark it as
                // selected.
                updateMonthView(date);

                updateWeekView(date);
            }
        }
        // Reloads when nothing has been loaded, when the new month is two or more month indexes
        // away from the last loaded one, or when forced. Example: after loading March, going to
        // April (difference 1) keeps the data, while going to May (difference 2) reloads centered
        // on May.
        int displayIndex = CalendarUtils.monthIndex(displayedYear, displayedMonth);
        int month = CalendarUtils.monthIndex(newYear, newMonth);
        if (displayedYear == 0 || displayedMonth == 0
                || Math.abs(month - displayIndex) >= 2 || force) {
            displayedYear = newYear;
            displayedMonth = newMonth;
            loadCourseState(displayedYear, displayedMonth);
        }
    }

    /**
     * Asks the server for course state between two bounds that CalendarUtils.dayRangeMillis
     * computes from the given month. The result is handled asynchronously in the callback.
     */
    private void loadCourseState(int year, int month) {
        String tag = "getCourseState : " + year + "-" + month;

        long startTime = CalendarUtils.dayRangeMillis(year, month, 1, 2, -1);
        long endTime = CalendarUtils.dayRangeMillis(year, month, 1, 2, 2);

        CourseStateRequest request = new CourseStateRequest();
        request.startTime = startTime;
        request.endTime = endTime;
        // The request label carries the current user's id.
        request.label = UserSession.getUserId();

        ApiRequest2 apiRequest2 = createRequest(ApiUrl.GET_MONTH_VIEW_DATA.getService());
        apiRequest2.setBody(request);
        apiRequest2.setCallback(new ApiCallback(CourseStateResponse.class) {
            @Override
            public void onSuccess(Object rsp) {
                CourseStateResponse response = (CourseStateResponse) rsp;
                setLoading(true);
                // Applies the response on success; errors go on to the base callback's handling
                // after setLoading(false).
                updateCourseState(response);
            }

            @Override
            public boolean onError(int errCode, Object errMsg) {
                setLoading(false);
                return super.onError(errCode, errMsg);
            }
        });
        apiRequest2.execute();
    }

    /**
     * Rebuilds the course-day index from the response and rebinds the visible pages. Passing null
     * keeps today unchanged.
     */
    private void updateCourseState(CourseStateResponse response) {
        String tag = "calender updateCourseState " + System.currentTimeMillis();
        List<CourseStateItem> result = new ArrayList<>();
        result.addAll(Arrays.asList(response.items));
        courseDayIds.clear();
        monthCourseTimes.clear();
        weekCourseTimes.clear();
        courseIdCache.clear();
        if (result.size() > 0) {
            for (CourseStateItem item : result) {
                // Items whose count is zero or less are dropped, so those days stay unmarked.
                if (item.count > 0) {
                    courseDayIds.put(CalendarUtils.dayKeyOf(item.value), item.value);
                    courseCounts.put(item.value, item.count);
                }
            }
        }
        updateMonthView(null);
        updateWeekView(null);
    }

    /**
     * Builds one DayItem per day. mask is 4 for week pages and 8 for month pages. Example: a month
     * day with courses gets state 8 | 1 = 9.
     */
    private List<DayItem> buildDayItems(List<CalendarDay> days, int mask) {
        List<DayItem> dayItems = new ArrayList<>();
        for (CalendarDay day : days) {
            int state = 0 | mask;
            // bit 1 marks a day that has courses
            if (courseDayIds.get(day.dayKey()) != null) {
                state |= 1;
            }
            DayItem dayItem = new DayItem(day);
            // Unboxing a missing courseDayIds entry into a long throws NullPointerException. The
            // catch absorbs it, so days without courses keep their default count.
            try {
                long dateId = courseDayIds.get(day.dayKey());
                if (courseCounts.containsKey(dateId)) {
                    dayItem.setCourseCount(courseCounts.get(dateId));
                }
            } catch (Exception e) {
                // ignore
            }
            dayItem.setState(state);
            // Every item receives anchorDay to compare against for selection.
            dayItem.setSelected(anchorDay);
            dayItems.add(dayItem);
        }
        return dayItems;
    }

    /**
     * Rebinds only the page currently shown. Pages are found by id because binding sets each
     * view's id to its position. If that view is not found, nothing happens.
     */
    private void updateMonthView(CalendarDay date) {
        if (date != null) {
            today.year = date.getYear();
            today.month = date.getMonth() - 1;
            today.day = date.getDay();
        }
        int currentItem = monthPager.getCurrentItem();
        View view = monthPager.findViewById(currentItem);
        if (view instanceof CalendarView) {
            monthAdapter.bindMonth((CalendarView) view, currentItem);
        }
    }

    /**
     * Week version of updateMonthView: finds the current week page by its id and rebinds it
     * through bindWeek.
     */
    private void updateWeekView(CalendarDay date) {
        if (date != null) {
            today.year = date.getYear();
            today.month = date.getMonth() - 1;
            today.day = date.getDay();
        }
        int currentItem = weekPager.getCurrentItem();
        View view = weekPager.findViewById(currentItem);
        if (view instanceof CalendarView) {
            weekAdapter.bindWeek((CalendarView) view, currentItem);
        }
    }

    /**
     * Tells the container which row of the month grid holds the date.
     */
    private void highlightRow(CalendarDay date) {
        int row = rowOf(date);
        calendarContainer.setSelectedRow(row);
    }

    /**
     * Selects the date without smooth scrolling and without forcing.
     */
    private void goToDate(CalendarDay date) {
        selectDate(date, false, false, false);
    }

    /**
     * Formats the day's millis with the shared DateFormat for the title.
     */
    private void updateTitle(CalendarDay date) {
        DateFormat format = DateFormats.DateFormatHolder;
        titleView.setText(format.format(new Date(date.toMillis())));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles taps on the title, which opens a month picker, and on the back-to-today button.
     * Repeat taps caught by FastClickGuard and taps with no activity attached are ignored.
     */
    @Override
    public void onClick(View v) {
        if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
            return;
        }
        int id = v.getId();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (id == ResourceIds.tv_calendar_title) {
            // The picker defaults to the current month, or to selectedDay's month when one exists.
            // getMonth() - 1 turns it zero-based, and the + 1 below turns it back.
            Calendar cal = Calendar.getInstance();
            int defaultMonth = cal.get(Calendar.MONTH);
            int defaultYear = cal.get(Calendar.YEAR);
            if (selectedDay != null) {
                defaultMonth = selectedDay.getMonth() - 1;
                defaultYear = selectedDay.getYear();
            }

            final DatePickerView picker = new DatePickerView(activity);
            // Opens at the default year and month, day 1, with 2015 and two years after the
            // default year passed as the range. The third column, for the day, is hidden.
            picker.setDate(defaultYear, defaultMonth + 1, 1, 2015, defaultYear + 2);
            picker.setVisibleColumns(true, true, false);
            CompatDialog.Builder builder =
                    new CompatDialog.Builder(activity, StyleResources.Theme_Dialog_Custom_Color_Bottom);
            builder.setCustomView(picker);
            builder.setGravity(Gravity.BOTTOM);
            builder.setFullWidth(true);

            builder.setNeutralButton(StringRes2.dlg_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    int y = picker.getYear();
                    int m = picker.getMonth();
                    String tag = "ChangeDate : " + y + "-" + m;
                    // Picking the year and month that are already selected closes the dialog and
                    // does nothing else.
                    if (anchorDay.getYear() == y && anchorDay.getMonth() == m) {
                        return;
                    }
                    // Jumps to the first day of the chosen month and keeps it in selectedDay, so
                    // the next picker opens there.
                    CalendarDay today = new CalendarDay(y, m, 1);
                    selectedDay = today;
                    goToDate(today);
                }
            });
            builder.setNegativeButton(StringRes2.dlg_cancel, null);
            builder.show2();
        } else if (id == ResourceIds.tv_back_to_today) {
            // The button only has this listener while another day is selected, because selectDate
            // removes it on today.
            selectedDay = new CalendarDay(TimeUtils.nowMillis());
            goToDate(selectedDay);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the layout without attaching it; the container wiring happens in onViewCreated.
        return inflater.inflate(LayoutResources.lc_fragment_course_calendar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = view.getContext();

        titleView = (TextView) view.findViewById(ResourceIds.tv_calendar_title);
        view.findViewById(ResourceIds.tv_calendar_title).setOnClickListener(this);

        backToTodayView = (TextView) view.findViewById(ResourceIds.tv_back_to_today);
        backToTodayView.setOnClickListener(this);

        calendarContainer = (CalendarContainer) view.findViewById(ResourceIds.view_calendar_container);

        StrokeBadgeView badgeView = (StrokeBadgeView) view.findViewById(ResourceIds.tv_unread_numbers);

        // All three pagers come from the container, which owns their layout.
        monthPager = calendarContainer.getMonthPager();
        weekPager = calendarContainer.getWeekPager();
        listPager = calendarContainer.getListPager();

        // Both init methods set today from CalendarUtils.START_MILLIS. Their returned positions
        // are not used.
        initMonthList();
        initWeeks();
        monthPager.setOnPageChangeListener(monthPageListener);
        monthAdapter = new MonthPagerAdapter(context);
        monthPager.setAdapter(monthAdapter);

        weekPager.setOnPageChangeListener(weekPageListener);
        weekAdapter = new WeekPagerAdapter(context);
        weekPager.setAdapter(weekAdapter);

        // Clears cached data and selects the starting day. This must come after the adapters are
        // set, because selectDate reads the pagers and adapters.
        resetState();

        registerDataListener();
    }

    private void resetState() {
        displayedYear = 0;
        displayedMonth = 0;

        courseDayIds.clear();
        monthCourseTimes.clear();
        weekCourseTimes.clear();
        courseIdCache.clear();

        cachedCourses.clear();
        cachedLists.clear();

        // Opens on initTimeMillis when it is positive, otherwise on the current time.
        goToDate(initTimeMillis > 0 ? new CalendarDay(initTimeMillis) : new CalendarDay(TimeUtils.nowMillis()));
    }

    /**
     * Each value posted on this event calls selectDate on the current anchorDay with force set.
     * That rebinds the visible pages when shown and always reloads course state.
     */
    private void registerDataListener() {
        LiveEventHub.instance.getEvent("/mod_evralin/data", String.class)
                .observe(this, new EventObserver<String>() {
                    @Override
                    public void onValue(String value) {
                        // Passing anchorDay itself makes the old and new day equal, so only force
                        // drives the update and the list pager stays where it is.
                        selectDate(anchorDay, false, false, true);
                    }
                });
    }

    /**
     * WEEK_COUNT week pages. Each is a CalendarView bound with type 1 and state mask 4.
     */
    private class WeekPagerAdapter extends BasePagerAdapter<CalendarView> {

        WeekPagerAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return CalendarUtils.WEEK_COUNT;
        }

        @Override
        public CalendarView createItem(ViewGroup container, int position) {
            CalendarView weekView = new CalendarView(CourseCalendarFragment.this.getContext());
            CalendarViewConfig viewConfig = new CalendarViewConfig();
            viewConfig.setShowWeekHeader(false);
            viewConfig.setAnimated(true);
            viewConfig.setFirstDayOfWeek(2);
            viewConfig.setTitleColor(getResources().getColor(ColorResources.gray_dark_deep));
            viewConfig.setStrokeWidth(getResources().getDimensionPixelSize(DimenResources.dimen_1));
            viewConfig.setCellSize(getResources().
                    getDimensionPixelSize(DimenResources.dimen_52));
            int textSize = getResources().getDimensionPixelSize(DimenResources.font_size_17);
            viewConfig.setTextSize(textSize);
            viewConfig.setCellBackgroundColor(getResources().getColor(ColorResources.transparent));
            viewConfig.setTodayTextColor(getResources().getColor(ColorResources.primary_student));
            viewConfig.setCellShape(CalendarView.Style.CellShape.CIRCLE);
            viewConfig.setSelectedBackgroundColor(getResources().getColor(ColorResources.primary_student));
            viewConfig.setTodayBackground(getResources().getDrawable(DrawableResources.bg_course_today_text));
            viewConfig.setSelectedTextColor(getResources().getColor(ColorResources.primary_student));
            viewConfig.setOtherMonthTextColor(getResources().getColor(ColorResources.gray));
            weekView.setConfig(viewConfig.build());
            weekView.setDayCellListener(dayCellListener);

            return weekView;
        }

        @Override
        public void bindItem(CalendarView view, int position) {
            // The selected day is marked only when the page's year and month match today.
            YearMonth ymd = weekList.get(position);
            Items.CalendarItemBuilder builder = new Items.CalendarItemBuilder();
            builder.setYear(ymd.year);
            builder.setMonth(ymd.month);
            builder.setOffset(0);
            builder.setSelectedDay((ymd.year == today.year && ymd.month == today.month) ? today.day : -1);
            // The page's id equals its position, which lets updateWeekView find it with
            // findViewById.
            view.setId(position);
            builder.setType(1);
            // The days for a week page come from CalendarUtils by page position.
            List<CalendarDay> days = CalendarUtils.daysOfMonth(position);
            builder.setDays((ArrayList<DayItem>) buildDayItems(days, 4));
            view.setItems(builder.build(), position);
        }

        /**
         * Unlike bindItem, it always marks today's day and attaches the cell listener again.
         */
        public void bindWeek(CalendarView view, int position) {
            if (view == null) {
                return;
            }
            Items.CalendarItemBuilder builder = new Items.CalendarItemBuilder();
            builder.setYear(today.year);
            builder.setMonth(today.month);
            builder.setOffset(0);
            builder.setSelectedDay(today.day);
            view.setId(position);
            builder.setType(1);
            List<CalendarDay> days = CalendarUtils.daysOfMonth(position);
            builder.setDays((ArrayList<DayItem>) buildDayItems(days, 4));
            view.setItems(builder.build(), position);
            view.setDayCellListener(dayCellListener);
        }
    }

    /**
     * Only reacts in week mode, and only to a page other than anchorDay's week. That page is a
     * swipe, because selectDate updates anchorDay before it scrolls.
     */
    private ViewPager.OnPageChangeListener weekPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Config config = calendarContainer.getCalendarType();
            int weekPosition = weekPosition(anchorDay);
            if (config == Config.Week && weekPosition != position) {
                String tag = "mWeekPageListener type = " + config;
                CalendarDay today = new CalendarDay(TimeUtils.nowMillis());
                // Swiping to the current week selects today; any other week selects the first day
                // CalendarUtils.startOfWeekUnit gives for that page.
                if (weekPosition(today) == position) {
                    goToDate(today);
                } else {
                    CalendarDay first = CalendarUtils.startOfWeekUnit(position, 2);
                    goToDate(first);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Month version of the week listener: in month mode, a swipe away from anchorDay's month
     * selects today if it is today's month, and otherwise the first day of the page.
     */
    private ViewPager.OnPageChangeListener monthPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Config config = calendarContainer.getCalendarType();
            int monthPosition = monthPosition(anchorDay);
            if (config == Config.Month && monthPosition != position) {
                CalendarDay today = new CalendarDay(TimeUtils.nowMillis());
                if (monthPosition(today) == position) {
                    selectDate(today, false, false, false);
                } else {
                    CalendarDay firstDay =
                            CalendarUtils.startOfUnit(position, 1);
                    goToDate(firstDay);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Month pages bound with type 6 and state mask 8. The count of 960 must match monthList's
     * size, because binding calls monthList.get(position).
     */
    private class MonthPagerAdapter extends BasePagerAdapter<CalendarView> {

        MonthPagerAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return 960;
        }

        @Override
        public CalendarView createItem(ViewGroup container, int position) {
            CalendarView monthView = new CalendarView(CourseCalendarFragment.this.getContext());
            CalendarViewConfig viewConfig = new CalendarViewConfig();
            viewConfig.setShowWeekHeader(false);
            viewConfig.setAnimated(true);
            viewConfig.setFirstDayOfWeek(2);
            viewConfig.setTitleColor(getResources().getColor(ColorResources.gray_dark_deep));
            viewConfig.setStrokeWidth(getResources().getDimensionPixelSize(DimenResources.dimen_1));
            viewConfig.setCellSize(getResources().getDimensionPixelSize(DimenResources.dimen_52));
            int textSize = getResources().getDimensionPixelSize(DimenResources.font_size_17);
            viewConfig.setTextSize(textSize);
            viewConfig.setCellBackgroundColor(getResources().getColor(ColorResources.transparent));
            viewConfig.setTodayTextColor(getResources().getColor(ColorResources.blue_00aafa));
            viewConfig.setCellShape(CalendarView.Style.CellShape.CIRCLE);
            viewConfig.setSelectedBackgroundColor(getResources().getColor(ColorResources.primary_student));
            viewConfig.setTodayBackground(getResources().getDrawable(DrawableResources.bg_course_today_text));
            viewConfig.setSelectedTextColor(getResources().getColor(ColorResources.primary_blue));
            viewConfig.setOtherMonthTextColor(getResources().getColor(ColorResources.gray));
            monthView.setConfig(viewConfig.build());
            monthView.setDayCellListener(dayCellListener);
            return monthView;
        }

        @Override
        public void bindItem(CalendarView view, int position) {
            YearMonth ym = monthList.get(position);
            Items.CalendarItemBuilder builder = new Items.CalendarItemBuilder();
            builder.setYear(ym.year);
            builder.setMonth(ym.month);
            builder.setOffset(0);
            builder.setSelectedDay((ym.year == today.year && ym.month == today.month) ? today.day : -1);
            builder.setType(6);
            view.setId(position);

            List<CalendarDay> days = CalendarUtils.gridDays(position);
            builder.setDays((ArrayList<DayItem>) buildDayItems(days, 8));
            // Month pages pass 0 to setItems, where week pages pass their position.
            view.setItems(builder.build(), 0);
        }

        /**
         * Same binding as bindItem, plus attaching the cell listener again, for refreshing a page
         * that already exists.
         */
        void bindMonth(CalendarView view, int position) {
            if (view == null) {
                return;
            }
            YearMonth ym = monthList.get(position);
            Items.CalendarItemBuilder builder = new Items.CalendarItemBuilder();
            builder.setYear(ym.year);
            builder.setMonth(ym.month);
            builder.setOffset(0);
            builder.setSelectedDay((ym.year == today.year && ym.month == today.month) ? today.day : -1);
            view.setId(position);
            builder.setType(6);

            List<CalendarDay> days = CalendarUtils.gridDays(position);
            builder.setDays((ArrayList<DayItem>) buildDayItems(days, 8));
            view.setItems(builder.build(), 0);
            view.setDayCellListener(dayCellListener);
        }
    }

    /**
     * Builds 960 consecutive months from CalendarUtils.START_MILLIS. The first entry is added
     * before the loop, and the loop runs while count > 1, adding 959 more for 960 in total. It
     * also sets today to the start day.
     */
    private int initMonthList() {
        Calendar calendar = Calendar.getInstance();
        int count = 960;

        monthList = new ArrayList<>();
        calendar.setTimeInMillis(CalendarUtils.START_MILLIS);
        today = new YearMonth(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        int defaultPosition = -1;

        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        YearMonth first = new YearMonth(currentYear, currentMonth);
        monthList.add(first);
        if (today.year == first.year && today.month == first.month) {
            defaultPosition = 0;
        }

        // Each step adds the month after the previous entry.
        while (count > 1) {

            YearMonth second = first.nextMonth();
            monthList.add(second);
            if (today.year == second.year && today.month == second.month) {
                defaultPosition = monthList.indexOf(second);
            }
            first = second;
            count--;
        }

        return defaultPosition;
    }

    /**
     * Builds CalendarUtils.WEEK_COUNT consecutive weeks from CalendarUtils.START_MILLIS and sets
     * today to the start day. The first entry's third field is the day of the year, not the day of
     * the month.
     */
    private int initWeeks() {
        Calendar calendar = Calendar.getInstance();
        int count = CalendarUtils.WEEK_COUNT;
        weekList = new ArrayList<>();

        calendar.setTimeInMillis(CalendarUtils.START_MILLIS);
        today = new YearMonth(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        int defaultPosition = -1;

        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
        YearMonth first = new YearMonth(currentYear, currentMonth, currentDay);
        weekList.add(first);
        if (today.year == first.year && today.month == first.month) {
            defaultPosition = 0;
        }

        while (count > 1) {
            // Each step adds the week after the previous entry.
            YearMonth second = first.nextWeek();
            weekList.add(second);
            if (today.year == second.year && today.month == second.month) {
                defaultPosition = monthList.indexOf(second);
            }
            first = second;
            count--;
        }

        return defaultPosition;
    }

    /**
     * Reloads course state for anchorDay's month and posts the selected time. It stops early when
     * hidden, when no day is selected yet, or once when skipNextUpdate is set.
     */
    public void refreshIfVisible() {
        if (!isVisibleToUser()) {
            return;
        }

        if (anchorDay.toMillis() <= 0) {
            return;
        }

        if (skipNextUpdate) {
            skipNextUpdate = false;
            return;
        }
        loadCourseState(anchorDay.getYear(), anchorDay.getMonth());
        reportTime();
    }

    /**
     * Posts anchorDay's millis on the time event for other parts of the app.
     */
    private void reportTime() {
        LiveEventHub.instance
                .getEvent("/mod_evralin/time", Long.class)
                .post(anchorDay.toMillis());
    }
}
