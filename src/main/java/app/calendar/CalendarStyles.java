package app.calendar;

/**
 * The cell looks of a calendar: today, any other day, and a selected one.
 */
public final class CalendarStyles {
    /**
     * Each field holds the decorator as given; this class never changes them.
     */
    public final YearDecorator todayStyle;
    public final YearDecorator defaultStyle;
    public final YearDecorator selectedStyle;

    public CalendarStyles(YearDecorator todayStyle, YearDecorator defaultStyle,
            YearDecorator selectedStyle) {
        this.todayStyle = todayStyle;
        this.defaultStyle = defaultStyle;
        this.selectedStyle = selectedStyle;
    }
}
