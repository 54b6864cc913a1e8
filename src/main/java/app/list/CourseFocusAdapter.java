/*
 * Binds course-focus records into rows of a selectable list, one inflated item layout per row. The
 * adapter supplies the row view and a holder, and the holder's bindItem writes the record's
 * description, readable time and image URL into that row. ReplayCourseFocusView creates this
 * adapter for its popup list.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrator.base.view.AsyncImageViewV2;
import com.velrator.livestudent.mod_class.model.ReplayLessonCourseFocus;

import app.recycler.ClickableListAdapter;
import app.resource.ResDrawable;
import app.resource.ResLayout;
import app.resource.ResourceIds;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CourseFocusAdapter extends SelectableListAdapter<ReplayLessonCourseFocus> {
    public ClickableListAdapter.ClickableViewHolder<ReplayLessonCourseFocus> createViewHolder(View view) {
        // The string is the parameter name the check reports; a null view throws before any holder
        // is built.
        Intrinsics.checkParameterIsNotNull(view, "v");
        return new CourseFocusViewHolder(view);
    }

    public View createItemView2(ViewGroup parent, int type) {
        // Inflated with no parent; the parent and type arguments the caller passes are not used
        // here.
        View view = LayoutInflater.from(this.context)
                .inflate(ResLayout.class_item_replay_lesson_course_foucs, (ViewGroup) null);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(cont…esson_course_foucs, null)");
        return view;
    }

    public CourseFocusAdapter(Context context, List<? extends ReplayLessonCourseFocus> list) {
        // The superclass receives the list before these checks run, so a null list reaches the
        // superclass constructor first.
        super(context, list);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(list, "list");
    }

    public final class CourseFocusViewHolder
            extends ClickableListAdapter.ClickableViewHolder<ReplayLessonCourseFocus> {
        public void setupViews(Context context) {
        }

        /**
         * A null item leaves the row's views showing whatever they held before, which matters for
         * reused rows.
         */
        public void bindItem(Context context, ReplayLessonCourseFocus itm) {
            if (itm != null) {
                TextView textView = (TextView) ((TextView) this.itemView
                        .findViewById(ResourceIds.tvTitle));
                Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.tvTitle");
                textView.setText(itm.des);
                textView = (TextView) ((TextView) this.itemView
                        .findViewById(ResourceIds.tvTime));
                Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.tvTime");
                textView.setText(itm.humanTime);
                AsyncImageViewV2 imageView = (AsyncImageViewV2) this.itemView
                        .findViewById(ResourceIds.iv);
                // Passes a fixed 200 by 140 size, then loads the URL with ic_top_blank as the
                // placeholder drawable.
                imageView.setSize(200, 140)
                        .setImageUrl(itm.imageUrl, ResDrawable.ic_top_blank);
            }

        }

        public CourseFocusViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
        }
    }
}
