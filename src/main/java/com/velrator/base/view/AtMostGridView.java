/*
 * Grid view that measures to the full height of all its rows, for nesting inside another scrolling
 * container.
 */
package com.velrator.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 显示完整的GridView，用于嵌套在ListView之类的容器中
 */
@Deprecated
public class AtMostGridView extends GridView {

	public AtMostGridView(Context context) {
		super(context);
	}

	public AtMostGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AtMostGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 1 is the largest size a MeasureSpec's 30 size bits hold, so with
		// AT_MOST the grid takes whatever height its rows need.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
