/*
 * Popup list of course-focus entries, titled from a string resource and filled by a
 * CourseFocusAdapter with a description, time and image per row. The superclass constructor
 * already uses its findChildView override and that override's map, and this constructor then sets
 * the title. The marker constructor turns a bit mask into default arguments.
 */
package app.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.resource.ResourceIds;
import app.resource.StringRes2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.velrator.livestudent.mod_class.model.ReplayLessonCourseFocus;

import java.util.HashMap;
import java.util.List;

public final class ReplayCourseFocusView extends ListPopupView<ReplayLessonCourseFocus> {
    /**
     * Invoked from the superclass constructor, before this class's constructor body, with the
     * superclass's items list.
     */
    public SelectableListAdapter<ReplayLessonCourseFocus> createAdapter(Context context,
            List<? extends ReplayLessonCourseFocus> list) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(list, "list");
        return new CourseFocusAdapter(context, list);
    }

    public ReplayCourseFocusView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Overwrites whatever title the layout holds; setTitle on the superclass can change it
        // later.
        TextView tvListTitle = (TextView) this.findChildView(ResourceIds.tvListTitle);
        Intrinsics.checkExpressionValueIsNotNull(tvListTitle, "tvListTitle");
        tvListTitle.setText(this.getResources().getString(StringRes2.class_course_focus));
    }

    @Override
    public View findChildView(int id) {
        // mHashMap2 may already hold entries here from calls made during the superclass
        // constructor.
        if (mHashMap2 == null) {
            mHashMap2 = new HashMap();
        }

        View view = (View) mHashMap2.get(id);
        if (view == null) {
            view = findViewById(id);
            mHashMap2.put(id, view);
        }

        return view;
    }

    public ReplayCourseFocusView(Context context, AttributeSet attrs, int defStyleAttr,
            int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 gives (context, null, 0), while mask 2 keeps defStyleAttr but drops
        // attrs.
        this(context, (((mask & 2) != 0) ? null : attrs),
                (((mask & 4) != 0) ? 0 : defStyleAttr));
    }

    public ReplayCourseFocusView(Context context) {
        this(context, (AttributeSet) null, 0, 6,
                (DefaultConstructorMarker) null);
    }

    /**
     * Kept without an initializer so the map created during superclass construction is not
     * replaced.
     */
    public HashMap mHashMap2;
}
