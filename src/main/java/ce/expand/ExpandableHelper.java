/*
 * Tracks a view's expanded flag and an id hint for its expanded component, and saves and restores
 * both through a Bundle. When the restored state is expanded, it tells an enclosing
 * CoordinatorLayout that views depending on this one must update.
 */
package ce.expand;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExpandableHelper {

    @NonNull
    public final View view;
    public boolean expanded = false;
    @IdRes
    public int expandedComponentIdHint = 0;

    public ExpandableHelper(Expandable expandable) {
        // The Expandable must itself be a View; any other implementation fails this cast with
        // ClassCastException.
        this.view = (View) expandable;
    }

    public final void dispatchDependentChanges() {
        final ViewParent parent = view.getParent();
        // Only a direct CoordinatorLayout parent is notified; with any other parent this does
        // nothing.
        if (parent instanceof CoordinatorLayout) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) parent;
            coordinatorLayout.dispatchDependentViewsChanged(view);
        }
    }

    @IdRes
    public int getExpandedComponentIdHint() {
        return expandedComponentIdHint;
    }

    public void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint) {
        this.expandedComponentIdHint = expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @NonNull
    public Bundle saveState() {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", expanded);
        bundle.putInt("expandedComponentIdHint", expandedComponentIdHint);
        return bundle;
    }

    public void restoreState(@NonNull Bundle bundle) {
        expanded = bundle.getBoolean("expanded", false);
        expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        // A collapsed restore sends no notification.
        if (expanded) {
            dispatchDependentChanges();
        }
    }
}
