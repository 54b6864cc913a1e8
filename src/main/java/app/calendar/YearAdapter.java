/*
 * Lists one TextView per year within the picker's calendar bounds. Position and year differ by a
 * fixed offset, the firstPositionInYear of the bounds' first month, so yearToPosition and
 * positionToYear undo each other. Binding picks a style: selected if any selected day falls in
 * that year, otherwise today's style for the calendar's current year, otherwise the default. A
 * click sets the picker's current month for that year, passed through the bounds' clamp, and
 * switches the picker to DAY mode.
 */
package app.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.MaterialLayoutRes;
import app.res.MaterialStringRes;

import java.util.Calendar;
import java.util.Locale;

public class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearViewHolder> {

    @NonNull
    public final PickerState<?> picker;

    public YearAdapter(@NonNull PickerState<?> picker) {
        this.picker = picker;
    }

    /**
     * A ViewHolder that works with a {@link YearAdapter}.
     */
    public static class YearViewHolder extends RecyclerView.ViewHolder  {

        public final TextView yearText;

        public YearViewHolder(@NonNull TextView itemView) {
            super(itemView);
            yearText = itemView;
        }
    }

    @NonNull
    @Override
    public YearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView =
                (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(MaterialLayoutRes.mtrl_calendar_year, parent, false);
        return new YearViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull YearViewHolder holder, int position) {
            // With an offset of 2020, position 3 binds year 2023, and yearToPosition(2023) gives 3
            // back.
            int year = positionToYear(position);

            String yearContDesc =
                    holder.yearText.getContext().getString(MaterialStringRes.mtrl_picker_navigate_to_year_description);
            holder.yearText.setText(String.format(Locale.getDefault(), "%d", year));
            holder.yearText.setContentDescription(String.format(yearContDesc, year));

            CalendarStyles styles = getPicker().getStyles();
            // The year is read from this calendar before the loop below reuses it for each
            // selected day; reading it afterwards would compare against the last selected day
            // instead.
            Calendar calendar = UtcCalendarFactory.getCalendarInstance();
            YearDecorator decorator =
                    calendar.get(Calendar.YEAR) == year
                            ? styles.todayStyle
                            : styles.defaultStyle;
            // Selection wins over today: any selected day in this year replaces the decorator, and
            // further matches only set the same style again.
            for (Long day : getPicker().getDateSelector().getSelectedDays()) {
                calendar.setTimeInMillis(day);
                if (calendar.get(Calendar.YEAR) == year) {
                    decorator = styles.selectedStyle;
                }
            }
            decorator.apply(holder.yearText);
            holder.yearText.setOnClickListener(createClickListener(year));

    }

    @NonNull
    public final View.OnClickListener createClickListener(final int year) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View item) {
                MonthSource firstOfYear = MonthSource.create(year , getPicker().getCalendarConstraints().timeZone);
                MonthSource currentMonth =
                        getPicker().getCalendarBounds().clamp(firstOfYear);
                getPicker().setCurrentMonth(currentMonth);
                getPicker().setMode(PickerState.PickerMode.DAY);
            }
        };
    }


    @Override
    public int getItemCount() {
        return getPicker().getCalendarBounds().getYearCount();
    }

    /**
     * 根据年份获取Adapter中的position
     */
    public int yearToPosition(int year) {
        return year - getPicker().getCalendarBounds().getFirstMonth().firstPositionInYear;
    }

    /**
     * 根据Adapter中的position获取年份
     */
    public int positionToYear(int position) {
        return getPicker().getCalendarBounds().getFirstMonth().firstPositionInYear + position;
    }

    private PickerState<?> getPicker() {
        return picker;
    }
}
