package app.calendar;

/**
 * A date picker's state: what is selected, the months it may show, the cell looks, the month on
 * screen and whether days or years are listed.
 */
public class PickerState<S> extends SelectorFragment<S> {

    public enum PickerMode {
        DAY, YEAR
    }

    /**
     * These fields are public and set directly; nothing here checks them for null.
     */
    public DateSelector<S> dateSelector;
    public CalendarBounds calendarBounds;
    public CalendarStyles styles;
    public MonthSource currentMonth;
    /**
     * A new picker lists days until setMode changes it.
     */
    public PickerMode mode = PickerMode.DAY;

    public DateSelector<S> getDateSelector() {
        return dateSelector;
    }

    /** The bounds carry the zone the picker counts days in. */
    public CalendarBounds getCalendarConstraints() {
        // Returns the same object as getCalendarBounds.
        return calendarBounds;
    }

    public CalendarBounds getCalendarBounds() {
        return calendarBounds;
    }

    public CalendarStyles getStyles() {
        return styles;
    }

    public void setCurrentMonth(MonthSource month) {
        this.currentMonth = month;
    }

    public void setMode(PickerMode mode) {
        this.mode = mode;
    }
}
