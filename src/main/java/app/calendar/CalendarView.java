/*
 * Builds a page of the course calendar from plain data: a Style, made through its
 * CalendarViewConfig builder, and an Items, made through its CalendarItemBuilder, whose DayItems
 * are the cells. setConfig and setItems each store their argument and call render, which discards
 * every child view and lays the days out seven to a row, asking cell to build each one. A cell's
 * look comes from the Style and from the DayItem's own selected and course flags, and its click
 * goes to the DayCellListener. Nothing is drawn until setItems has been given non-null items.
 */
package app.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A page of the course calendar: rows of seven day cells (a week page one row, a month page its weeks). A cell
 * shows the day and, under it, a dot when the day has courses; the selected day is filled, today has its own
 * colour, days of another month are greyed. Tapping a cell reports its day (month 0 to 11).
 */
public class CalendarView extends LinearLayout {

    /**
     * Receives the tapped cell's day with the month already shifted down to 0 to 11, the same
     * range as Items.month.
     */
    public interface DayCellListener {
        void onDayClick(int year, int month, int day);
    }

    /** How the page looks. */
    public static class Style {
        /**
         * Chooses the selected cell's fill: CIRCLE draws an oval, SQUARE a rectangle.
         */
        public enum CellShape {
            CIRCLE,
            SQUARE
        }

        boolean showWeekHeader;
        boolean animated;
        int firstDayOfWeek = Calendar.MONDAY;
        int titleColor = Color.BLACK;
        int strokeWidth;
        int cellSize;
        int textSize;
        /**
         * Set on the whole area of every cell; transparent by default, so the page background
         * shows through.
         */
        int cellBackgroundColor = Color.TRANSPARENT;
        /**
         * Besides today's number, this is also the colour of the course dot on every unselected
         * cell.
         */
        int todayTextColor = Color.BLUE;
        CellShape cellShape = CellShape.CIRCLE;
        int selectedBackgroundColor = Color.BLUE;
        /**
         * Null by default, and then today is marked by its text colour alone; a selected today
         * gets the selected fill instead.
         */
        Drawable todayBackground;
        /**
         * Colours only the selected cell's course dot; the selected number itself is drawn white.
         */
        int selectedTextColor = Color.WHITE;
        /**
         * Applied only on month pages, and it takes precedence over the today colour.
         */
        int otherMonthTextColor = Color.GRAY;

        /**
         * Each setter writes into the one Style this builder holds and returns the builder for
         * chaining; build hands out that same instance, so setters called after build still change
         * it.
         */
        public static class CalendarViewConfig {
            private final Style style = new Style();

            public CalendarViewConfig setShowWeekHeader(boolean show) {
                style.showWeekHeader = show;
                return this;
            }

            public CalendarViewConfig setAnimated(boolean animated) {
                style.animated = animated;
                return this;
            }

            public CalendarViewConfig setFirstDayOfWeek(int firstDayOfWeek) {
                style.firstDayOfWeek = firstDayOfWeek;
                return this;
            }

            public CalendarViewConfig setTitleColor(int color) {
                style.titleColor = color;
                return this;
            }

            public CalendarViewConfig setStrokeWidth(int width) {
                style.strokeWidth = width;
                return this;
            }

            public CalendarViewConfig setCellSize(int size) {
                style.cellSize = size;
                return this;
            }

            public CalendarViewConfig setTextSize(int size) {
                style.textSize = size;
                return this;
            }

            public CalendarViewConfig setCellBackgroundColor(int color) {
                style.cellBackgroundColor = color;
                return this;
            }

            public CalendarViewConfig setTodayTextColor(int color) {
                style.todayTextColor = color;
                return this;
            }

            public CalendarViewConfig setCellShape(CellShape shape) {
                style.cellShape = shape;
                return this;
            }

            public CalendarViewConfig setSelectedBackgroundColor(int color) {
                style.selectedBackgroundColor = color;
                return this;
            }

            public CalendarViewConfig setTodayBackground(Drawable drawable) {
                style.todayBackground = drawable;
                return this;
            }

            public CalendarViewConfig setSelectedTextColor(int color) {
                style.selectedTextColor = color;
                return this;
            }

            public CalendarViewConfig setOtherMonthTextColor(int color) {
                style.otherMonthTextColor = color;
                return this;
            }

            public Style build() {
                return style;
            }
        }
    }

    /** What the page shows: its year and month (0 to 11), the selected day of it (-1 none), type and days. */
    public static class Items {
        public int year;
        public int month;
        public int offset;
        public int selectedDay = -1;
        /** 1 = week page, 6 = month page. */
        public int type;
        /**
         * Read in order, seven to a row, so a month page's list must begin with the first cell of
         * its first week; a count not divisible by seven leaves a short last row.
         */
        public List<DayItem> days = new ArrayList<>();

        /**
         * Works like the Style builder: build returns the held Items, and setDays keeps the given
         * list itself, so later changes to that list show on the next render.
         */
        public static class CalendarItemBuilder {
            private final Items items = new Items();

            public CalendarItemBuilder setYear(int year) {
                items.year = year;
                return this;
            }

            public CalendarItemBuilder setMonth(int month) {
                items.month = month;
                return this;
            }

            public CalendarItemBuilder setOffset(int offset) {
                items.offset = offset;
                return this;
            }

            public CalendarItemBuilder setSelectedDay(int day) {
                items.selectedDay = day;
                return this;
            }

            public CalendarItemBuilder setType(int type) {
                items.type = type;
                return this;
            }

            public CalendarItemBuilder setDays(ArrayList<DayItem> days) {
                items.days = days;
                return this;
            }

            public Items build() {
                return items;
            }
        }
    }

    /**
     * Holds the defaults until setConfig replaces it as a whole; fields are never merged.
     */
    private Style style = new Style();
    private Items items;
    /**
     * Kept only so getPosition can return it; render does not read it.
     */
    private int position;
    private DayCellListener listener;

    public CalendarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Re-renders at once, so a style given after setItems takes effect; given before, render
     * returns early because items is still null.
     */
    public void setConfig(Style style) {
        this.style = style;
        render();
    }

    public void setDayCellListener(DayCellListener listener) {
        this.listener = listener;
    }

    public Items getItems() {
        return items;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Every call rebuilds the whole page; no cell from the previous render is reused.
     */
    public void setItems(Items items, int position) {
        this.items = items;
        this.position = position;
        render();
    }

    private void render() {
        removeAllViews();
        // With no items the page is left empty, since removeAllViews has already run.
        if (items == null) {
            return;
        }
        // Worked out once per render from the clock, so a page left on screen past midnight keeps
        // marking the old day until it is rendered again.
        int todayKey = new CalendarDay(System.currentTimeMillis()).dayKey();
        LinearLayout row = null;
        for (int i = 0; i < items.days.size(); i++) {
            // A new row starts at indexes 0, 7, 14 and so on; because i starts at 0, row is always
            // set before its first use.
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                // Row height is cellSize pixels when positive, else it wraps its content.
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, style.cellSize > 0 ? style.cellSize : LayoutParams.WRAP_CONTENT));
            }
            // Width 0 with weight 1 makes the seven cells split the row's width equally.
            row.addView(cell(items.days.get(i), todayKey), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private View cell(DayItem item, int todayKey) {
        final CalendarDay day = item.getDay();
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setBackgroundColor(style.cellBackgroundColor);

        TextView number = new TextView(getContext());
        number.setGravity(Gravity.CENTER);
        number.setText(String.valueOf(day.getDay()));
        if (style.textSize > 0) {
            number.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize);
        }
        // CalendarDay months run 1 to 12 and Items.month 0 to 11, hence the minus one: on a March
        // page (month 2) the cell for 26 February has month 2, 2 - 1 = 1 is not 2, so it is
        // greyed. Week pages never grey a day.
        boolean otherMonth = items.type == 6 && day.getMonth() - 1 != items.month;
        boolean today = day.dayKey() == todayKey;
        // Priority: another month's grey, then today's colour, then the normal title colour.
        int textColor = otherMonth ? style.otherMonthTextColor : today ? style.todayTextColor : style.titleColor;
        // A fresh GradientDrawable per selected cell, shaped by cellShape; the text is then forced
        // to white over it.
        if (item.isSelected()) {
            GradientDrawable fill = new GradientDrawable();
            fill.setShape(style.cellShape == Style.CellShape.CIRCLE ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            fill.setColor(style.selectedBackgroundColor);
            number.setBackground(fill);
            textColor = Color.WHITE;
        } else if (today && style.todayBackground != null) {
            number.setBackground(style.todayBackground);
        }
        number.setTextColor(textColor);
        cell.addView(number);

        TextView mark = new TextView(getContext());
        mark.setGravity(Gravity.CENTER);
        mark.setText("\u2022");
        mark.setTextColor(item.isSelected() ? style.selectedTextColor : style.todayTextColor);
        // INVISIBLE rather than GONE keeps the dot's space, so numbers line up across cells with
        // and without courses.
        mark.setVisibility(item.hasCourse() ? VISIBLE : INVISIBLE);
        cell.addView(mark);

        cell.setSelected(item.isSelected());
        // The tag holds the cell's CalendarDay, so code holding only the view can find its day.
        cell.setTag(day);
        // The listener field is read at click time, so a listener set after render still receives
        // clicks.
        cell.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDayClick(day.getYear(), day.getMonth() - 1, day.getDay());
            }
        });
        return cell;
    }
}
