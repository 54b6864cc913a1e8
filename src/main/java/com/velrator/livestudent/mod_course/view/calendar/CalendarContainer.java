package com.velrator.livestudent.mod_course.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.me.DimenResources;

/**
 * The course calendar's pagers: the month pages (up to six rows of day cells), the week pages (one row) and
 * the day pages, which show nothing of their own. It shows the month or the week pages (Config); the row of
 * the selected day is the one the week form keeps.
 */
public class CalendarContainer extends LinearLayout {

    public enum Config {
        Month,
        Week
    }

    private final ViewPager monthPager;
    private final ViewPager weekPager;
    private final ViewPager listPager;
    private Config calendarType = Config.Month;
    private int selectedRow;

    public CalendarContainer(Context context) {
        this(context, null);
    }

    public CalendarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The month pager is six cells high and the week pager one cell. A 100px cell would give
        // 600px and 100px.
        int cell = getResources().getDimensionPixelSize(DimenResources.dimen_52);
        monthPager = new ViewPager(context);
        // ViewPager needs a view id so its pages and saved state can be tied to it. generateViewId
        // keeps the three ids distinct.
        monthPager.setId(generateViewId());
        addView(monthPager, new LayoutParams(LayoutParams.MATCH_PARENT, cell * 6));
        weekPager = new ViewPager(context);
        weekPager.setId(generateViewId());
        addView(weekPager, new LayoutParams(LayoutParams.MATCH_PARENT, cell));
        listPager = new ViewPager(context);
        listPager.setId(generateViewId());
        // With a height of 0 and no weight, the day pager takes no space in this layout.
        addView(listPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Starting in Month form hides the week pager from the outset.
        setCalendarType(Config.Month);
    }

    public ViewPager getMonthPager() {
        return monthPager;
    }

    public ViewPager getWeekPager() {
        return weekPager;
    }

    public ViewPager getListPager() {
        return listPager;
    }

    public Config getCalendarType() {
        return calendarType;
    }

    /** Shows the month pages or the week pages. */
    public void setCalendarType(Config type) {
        calendarType = type;
        // The pager not in use becomes GONE, so it takes no space. The day pager is never hidden
        // here.
        monthPager.setVisibility(type == Config.Month ? VISIBLE : GONE);
        weekPager.setVisibility(type == Config.Week ? VISIBLE : GONE);
    }

    public int getSelectedRow() {
        return selectedRow;
    }

    public void setSelectedRow(int row) {
        // The value is stored as given, with no range check. Month pages have rows 0 to 5.
        selectedRow = row;
    }
}
