/*
 * Popup list for the play list, titled from a string resource and filled by a TextListAdapter. It
 * extends the raw ListPopupView type, so its items and adapter carry no element type here.
 * Construction, default-argument handling and its own child-view cache follow the same pattern as
 * the other ListPopupView subclasses.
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

import java.util.HashMap;
import java.util.List;

public final class PlayListView extends ListPopupView {
    /**
     * Called from the superclass constructor with that class's items list, before this class's
     * constructor body runs.
     */
    public SelectableListAdapter createAdapter(Context context, List list) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(list, "list");
        return new TextListAdapter(context, list);
    }

    public PlayListView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        TextView tvListTitle = (TextView) this.findChildView(ResourceIds.tvListTitle);
        Intrinsics.checkExpressionValueIsNotNull(tvListTitle, "tvListTitle");
        tvListTitle.setText(this.getResources().getString(StringRes2.class_play_list));
    }

    @Override
    public View findChildView(int id) {
        // Also reached from the superclass constructor; mHashMap3 has no initializer, so the map
        // made then is kept.
        if (mHashMap3 == null) {
            mHashMap3 = new HashMap();
        }

        View view = (View) mHashMap3.get(id);
        if (view == null) {
            view = findViewById(id);
            mHashMap3.put(id, view);
        }

        return view;
    }

    public PlayListView(Context context, AttributeSet attrs, int defStyleAttr, int mask,
            DefaultConstructorMarker marker) {
        // Bit 2 sets attrs to null and bit 4 sets defStyleAttr to 0; mask 6 from the one-argument
        // constructor does both.
        this(context, (((mask & 2) != 0) ? null : attrs),
                (((mask & 4) != 0) ? 0 : defStyleAttr));
    }

    public PlayListView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public HashMap mHashMap3;
}
