package app.calendar;

import java.util.TimeZone;

/**
 * The first and last month a calendar may show, and the zone its days are counted in.
 */
public final class CalendarBounds {
    public final MonthSource firstMonth;
    public final MonthSource lastMonth;
    public final TimeZone timeZone;

    public CalendarBounds(MonthSource firstMonth, MonthSource lastMonth, TimeZone timeZone) {
        this.firstMonth = firstMonth;
        this.lastMonth = lastMonth;
        this.timeZone = timeZone;
    }

    public MonthSource getFirstMonth() {
        return firstMonth;
    }

    /** The month itself when within the bounds, else the nearer bound. */
    public MonthSource clamp(MonthSource month) {
        // Both checks use MonthSource order (year, then month); a month equal to a bound is
        // returned as itself.
        if (month.compareTo(firstMonth) < 0) {
            return firstMonth;
        }
        if (month.compareTo(lastMonth) > 0) {
            return lastMonth;
        }
        return month;
    }

    /** Years from the first month's to the last month's, both counted. */
    public int getYearCount() {
        // Only the years count, not the months: 2015 to 2017 gives 3.
        return lastMonth.firstPositionInYear - firstMonth.firstPositionInYear + 1;
    }
}
