/*
 * A full-size overlay that shows a titled list and stays hidden until shown. The constructor
 * inflates the shared layout into itself and wires a vertical RecyclerView to the adapter each
 * subclass returns from createAdapter. A tap on the overlay hides it and calls the dismiss
 * listener. show refills the items list, sets the adapter's selected index and refreshes the list.
 * findChildView caches child lookups by id, and each subclass overrides it with its own map.
 */
package app.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.info.FastClickGuard;
import app.recycler.ClickableListAdapter;
import app.recycler.ClickableListAdapter.OnItemClickListener;
import app.resource.ResLayout;
import app.resource.ResourceIds;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 列表的弹框
 */
public abstract class ListPopupView<T> extends FrameLayout {

    /**
     * Set once in the constructor from createAdapter; the null checks below only matter if a
     * subclass returns null.
     */
    public SelectableListAdapter<T> adapter;
    /**
     * Handed to createAdapter and afterwards only refilled in place, so the object the adapter was
     * built with is never replaced.
     */
    public final ArrayList<T> items = new ArrayList<>();

    public ListPopupView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Attaches the inflated layout as children of this view, so findViewById on this view
        // reaches rv, clList and tvListTitle.
        LayoutInflater.from(context).inflate(ResLayout.class_view_replay_lesson_list, this);
        setVisibility(View.GONE);
        ((com.velrator.base.view.recycler.RecyclerView) findChildView(ResourceIds.rv))
                .setLayoutManager(new LinearLayoutManager(context));
        // Called from this constructor, so subclass overrides run before any subclass field
        // initializer or constructor body and must not depend on them.
        adapter = createAdapter(context, items);
        ((com.velrator.base.view.recycler.RecyclerView) findChildView(ResourceIds.rv)).setAdapter(adapter);
        setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The key joins the listener object with the clicked view's string form; a second
                // tap on the same view within 500 ms is ignored.
                if (FastClickGuard.isFastClick(this + view.toString(), 500L)) {
                    return;
                }

                setVisibility(GONE);
                // Read through the static accessor; with no listener set, a tap only hides the
                // view.
                Function0 dismissListener = getDismissListener(ListPopupView.this);
                if (dismissListener != null) {
                    Object result = dismissListener.invoke();
                }
            }
        });
    }

    public abstract SelectableListAdapter<T> createAdapter(Context context, List<? extends T> list);

    /**
     * Caches each lookup by id. A missing id stores null, and because a null hit counts as a miss,
     * that id is searched again on the next call.
     */
    public View findChildView(int id) {
        if (mHashMap == null) {
            mHashMap = new HashMap();
        }

        View view = (View) mHashMap.get(id);
        if (view == null) {
            view = findViewById(id);
            mHashMap.put(id, view);
        }

        return view;
    }

    /**
     * Goes through the static helper with mask 6, which sets bits 2 and 4, so selectedIndex
     * becomes 0 and the list a new empty one. show(true) therefore shows an empty list with index
     * 0, and show(false) just hides.
     */
    public final void show(boolean show) {
        show(this, show, 0, null, 6, null);
    }

    /**
     * Only the true branch touches data; hiding keeps the current items and selection.
     */
    public final void show(boolean show, int selectedIndex, List<? extends T> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        if (show) {
            this.setVisibility(View.VISIBLE);
            // Clearing before addAll replaces the content rather than appending to it; passing
            // items itself as list would leave it empty.
            this.items.clear();
            this.items.addAll(list);
            SelectableListAdapter<T> adapter = this.adapter;
            if (adapter != null) {
                // The index is stored before notifyDataSetChanged so rows bound during the refresh
                // see it.
                adapter.setSelectedIndex(selectedIndex);
            }

            RecyclerView.Adapter<?> adapter2 = this.adapter;
            if (adapter2 != null) {
                adapter2.notifyDataSetChanged();
            }
        } else {
            this.setVisibility(View.GONE);
        }

    }

    /**
     * Invoked after the overlay hides itself on a tap; its return value is discarded.
     */
    public Function0<Void> dismissListener;

    public final void setDismissListener(Function0<Void> function) {
        Intrinsics.checkParameterIsNotNull(function, "function");
        this.dismissListener = function;
    }

    /**
     * If there is no adapter, the listener is dropped without notice.
     */
    public final void setItemClickListener(OnItemClickListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        ClickableListAdapter<?> adapter = this.adapter;
        if (adapter != null) {
            adapter.setClickListener(listener);
        }
    }

    /**
     * Changes only the height of the clList container; if it has no layout params yet, new
     * FrameLayout params are made with WRAP_CONTENT width (-2) and the given height.
     */
    public final void setListHeight(int height) {
        ConstraintLayout clList = (ConstraintLayout) findChildView(ResourceIds.clList);
        Intrinsics.checkExpressionValueIsNotNull(clList, "clList");
        ViewGroup.LayoutParams layoutParams = clList.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(-2, height);
        } else {
            layoutParams.height = height;
        }

        ConstraintLayout clList1 = (ConstraintLayout) findChildView(ResourceIds.clList);
        Intrinsics.checkExpressionValueIsNotNull(clList1, "clList");
        clList1.setLayoutParams(layoutParams);
    }

    /**
     * Same index-then-refresh order as show, without changing the items.
     */
    public final void setSelectedIndex(int selectedIndex) {
        SelectableListAdapter<T> adapter = this.adapter;
        if (adapter != null) {
            adapter.setSelectedIndex(selectedIndex);
        }

        RecyclerView.Adapter<?> adapter2 = this.adapter;
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }

    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        TextView tvListTitle = (TextView) findChildView(ResourceIds.tvListTitle);
        Intrinsics.checkExpressionValueIsNotNull(tvListTitle, "tvListTitle");
        tvListTitle.setText(title);
    }

    // Fills in the default selected index and list for bits set in mask
    public static void show(ListPopupView popupView, boolean show, int selectedIndex, List list, int mask,
            Object marker) {
        // A non-null marker always throws; the shown caller passes null. Bit 2 defaults the index
        // to 0 and bit 4 defaults the list to a new empty one. For example, mask 6 replaces both,
        // and mask 0 keeps the arguments as given.
        if (marker != null) {
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: show");
        } else {
            if ((mask & 2) != 0) {
                selectedIndex = 0;
            }

            if ((mask & 4) != 0) {
                list = new ArrayList();
            }

            popupView.show(show, selectedIndex, list);
        }
    }

    /**
     * Static accessor used by the click listener set up in the constructor.
     */
    public static final Function0 getDismissListener(ListPopupView popupView) {
        return popupView.dismissListener;
    }

    /**
     * Created lazily by findChildView; it may hold null entries for ids that were not found.
     */
    public HashMap mHashMap;

}
