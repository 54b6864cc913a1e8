package app.calendar;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * One month of one year (month 0-based, as in {@link Calendar}).
 */
public final class MonthSource implements Comparable<MonthSource> {
    /** The year of the month. */
    public final int firstPositionInYear;
    public final int month;

    public MonthSource(int year, int month) {
        // The year is kept in firstPositionInYear.
        this.firstPositionInYear = year;
        this.month = month;
    }

    /** The first month of the year as it falls in the given zone. */
    public static MonthSource create(int year, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        // Cleared so the result is midnight of 1 January in that zone; the month is always
        // January.
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        return new MonthSource(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
    }

    @Override
    public int compareTo(MonthSource other) {
        // Years decide first; months only break a tie.
        if (firstPositionInYear != other.firstPositionInYear) {
            return firstPositionInYear < other.firstPositionInYear ? -1 : 1;
        }
        return Integer.compare(month, other.month);
    }
}
