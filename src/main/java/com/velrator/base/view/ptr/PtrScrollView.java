/*
 * Pull-to-refresh layout whose content is a NestedScrollView, with a getter for that view.
 */
package com.velrator.base.view.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import app.pulltorefresh.PtrLayout;
import app.res2.ViewIds;

public class PtrScrollView extends PtrLayout<NestedScrollView> {
    private NestedScrollView scrollView;

    public PtrScrollView(Context context) {
        // Delegates with null attributes, so the two constructors share one path.
        this(context, null);
    }

    public PtrScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public NestedScrollView createRefreshableView(Context context, AttributeSet attrs) {
        NestedScrollView scrollView = new NestedScrollView(context, attrs);
        scrollView.setId(ViewIds.scrollview);
        // Kept so getScrollView can hand it out; until this runs, getScrollView returns null.
        this.scrollView = scrollView;
        return scrollView;
    }

    @Override
    public boolean isValidContent(View view) {
        return super.isValidContent(view) && view instanceof NestedScrollView;
    }

    public NestedScrollView getScrollView() {
        return scrollView;
    }

}
