/*
 * Popup list of outstanding-performance entries, titled from a string resource and filled by a
 * PerformanceAdapter. It keeps its own child-view cache, which the superclass constructor already
 * uses through the overridden findChildView. The marker constructor resolves default arguments
 * from a bit mask, and the one-argument constructor uses it to fall back to no attributes and no
 * default style.
 */
package app.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.velrator.livestudent.mod_class.model.ReplayLessonCourseFocus;

import app.resource.ResourceIds;
import app.resource.StringRes2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class OutstandingPerformanceView extends ListPopupView<ReplayLessonCourseFocus> {
    public SelectableListAdapter<ReplayLessonCourseFocus> createAdapter(Context context,
            List<? extends ReplayLessonCourseFocus> list) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(list, "list");
        return new PerformanceAdapter(context, list);
    }

    public OutstandingPerformanceView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The title view comes from the layout the superclass constructor inflated, so the lookup
        // only works after super returns.
        TextView tvListTitle = (TextView) this.findChildView(ResourceIds.tvListTitle);
        Intrinsics.checkExpressionValueIsNotNull(tvListTitle, "tvListTitle");
        tvListTitle.setText(this.getResources().getString(StringRes2.class_outstanding_performance));
    }

    @Override
    public View findChildView(int id) {
        // Also runs during the superclass constructor; mHashMap4 has no initializer, so the map
        // made then is kept once this class's fields are initialized.
        if (mHashMap4 == null) {
            mHashMap4 = new HashMap();
        }

        View view = (View) mHashMap4.get(id);
        if (view == null) {
            view = findViewById(id);
            mHashMap4.put(id, view);
        }

        return view;
    }

    public OutstandingPerformanceView(Context context, AttributeSet attrs, int defStyleAttr,
            int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0; the marker is
        // never read.
        this(context, (((mask & 2) != 0) ? null : attrs),
                (((mask & 4) != 0) ? 0 : defStyleAttr));
    }

    public OutstandingPerformanceView(Context context) {
        // Mask 6 sets both bits, giving the same result as this(context, null, 0).
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    /**
     * Left without an initializer; one would replace the map filled while the superclass
     * constructor ran.
     */
    public HashMap mHashMap4;
}
