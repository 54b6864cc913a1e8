/*
 * Decides whether a content view can still scroll up, so pull-to-refresh handlers can tell whether
 * it sits at its top.
 */
package ui.refresh;

import in.srain.cube.views.ptr.PtrFrameLayout;
import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import app.pulltorefresh.LoadCondition;

public abstract class ScrollHelper implements PtrHandler {

    public static boolean canChildScrollUp(View v) {
        if (Build.VERSION.SDK_INT < 14) {
            if (v instanceof AbsListView) {
                final AbsListView absListView = (AbsListView)v;
                // True when the list has children and either its first visible item is past
                // position 0 or its first child sits above the top padding.
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else if (v instanceof LoadCondition){
                // 判断是否可以下拉刷新
                return ((LoadCondition)v).check();
            } else {
                return v.getScrollY() > 0;
            }
        } else {
            // 优先由带 "ptrRefreshView" 标签的子视图决定
            View reusedView = v.findViewWithTag("ptrRefreshView");
            // A tagged LoadCondition overrides normal scrolling: check() returning true is
            // reported as able to scroll up.
            if (reusedView instanceof LoadCondition){
                return ((LoadCondition)reusedView).check();
            }
            // Direction -1 asks whether the view can scroll toward its top.
            return v.canScrollVertically(-1);
        }
    }

    /**
     * frame and headerView are not used; the answer is the negation of canChildScrollUp.
     */
    public static boolean isScrolledToTop(PtrFrameLayout frame, View contentView, View headerView) {
        return !canChildScrollUp(contentView);
    }
}
