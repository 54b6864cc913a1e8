package app.calendar;

import java.util.Collection;

/**
 * Holds a calendar's selection of type S; the selected days are UTC milliseconds.
 */
public interface DateSelector<S> {
    Collection<Long> getSelectedDays();
}
