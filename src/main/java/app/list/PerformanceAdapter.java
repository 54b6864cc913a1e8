/*
 * Binds course-focus records into rows that show only the record's readable time, for the
 * outstanding-performance popup. The adapter inflates the row layout and creates a holder per row,
 * and the holder's bindItem writes humanTime into tvTime. It follows the same structure as
 * CourseFocusAdapter, with a different layout and fewer bound fields.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrator.livestudent.mod_class.model.ReplayLessonCourseFocus;

import app.recycler.ClickableListAdapter;
import app.resource.ResLayout;
import app.resource.ResourceIds;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PerformanceAdapter extends SelectableListAdapter<ReplayLessonCourseFocus> {
    public ClickableListAdapter.ClickableViewHolder<ReplayLessonCourseFocus> createViewHolder(View view) {
        // Reports a null view under the name v before building the holder.
        Intrinsics.checkParameterIsNotNull(view, "v");
        return new PerformanceViewHolder(view);
    }

    public View createItemView2(ViewGroup parent, int type) {
        // Inflated without a parent; the parent and type arguments are not used.
        View view = LayoutInflater.from(this.context)
                .inflate(ResLayout.class_item_replay_lesson_outstanding_performance,
                        (ViewGroup) null);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(cont…anding_performance, null)");
        return view;
    }

    public PerformanceAdapter(Context context, List<? extends ReplayLessonCourseFocus> list) {
        super(context, list);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(list, "list");
    }

    public final class PerformanceViewHolder
            extends ClickableListAdapter.ClickableViewHolder<ReplayLessonCourseFocus> {
        /**
         * No per-holder setup; all view work happens in bindItem.
         */
        public void setupViews(Context context) {
        }

        public void bindItem(Context context, ReplayLessonCourseFocus itm) {
            // A null item leaves the previous time text in a reused row.
            if (itm != null) {
                TextView textView = (TextView) ((TextView) this.itemView
                        .findViewById(ResourceIds.tvTime));
                Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.tvTime");
                textView.setText(itm.humanTime);
            }

        }

        public PerformanceViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
        }
    }
}
