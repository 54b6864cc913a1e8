package app.calendar;

/**
 * A day cell's content: the day, its course count, its state bits (1 = has courses, 4 = on a week page,
 * 8 = on a month page) and the day selected on the calendar.
 */
public class DayItem {
    /**
     * hasCourse tests only this bit; the other state bits have no constant here.
     */
    public static final int STATE_HAS_COURSE = 1;

    private final CalendarDay day;
    private int courseCount;
    private int state;
    /**
     * Null until setSelected is called, and while null isSelected is false.
     */
    private CalendarDay selected;

    public DayItem(CalendarDay day) {
        this.day = day;
    }

    public CalendarDay getDay() {
        return day;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSelected(CalendarDay selected) {
        this.selected = selected;
    }

    public boolean hasCourse() {
        return (state & STATE_HAS_COURSE) != 0;
    }

    public boolean isSelected() {
        // True only when both days are set and share the same yyyymmdd key.
        return CalendarDay.sameDay(day, selected);
    }
}
