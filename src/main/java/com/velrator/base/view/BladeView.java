/*
 * Draws a vertical column of index labels, centred as a block within the padding, and maps touches
 * and list scrolling onto them. setSections supplies the labels and resets all flags, and
 * setAbsentSections then marks which labels are selectable, with true meaning selectable. Touching
 * a selectable label reports to SectionListener its full index, its index among selectable labels
 * and its text, and highlights it. onScroll converts the adapter's section back to a full index to
 * move the highlight. onMeasure computes label positions, which are reused for drawing and hit
 * tests.
 */
package com.velrator.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import app.res2.DimenRes2;
import app.res2.StyleableRes;
import app.adapter.SectionAdapter;
import ce.utils.ImageResolver;

/**
 * 显示字母索引的自定义View
 */
public class BladeView extends View implements AbsListView.OnScrollListener {

	/**
	 * 选中某个索引时的回调接口
	 */
	public interface SectionListener {
		void onSectionSelected(int allIndex, int valueIndex, String section);
	}

	public BladeView(Context context) {
		this(context, null);
	}

	public BladeView(Context context, AttributeSet attr) {
		this(context, attr, 0);
	}

	public BladeView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		// Sizes and colours fall back to dimension resources and the primary colour. A missing or
		// unknown fullSectionsId leaves sections null.
		TypedArray a = context.obtainStyledAttributes(attr, StyleableRes.BladeView);
		Resources res = context.getResources();
		sectionFontSize = a.getDimensionPixelSize(StyleableRes.BladeView_sectionFontSize,
				res.getDimensionPixelSize(DimenRes2.blade_section_font_size));
		int color = ImageResolver.getPrimaryColor(getContext());
		sectionColor = a.getColor(StyleableRes.BladeView_sectionColor, color);
		selectionColor = a.getColor(StyleableRes.BladeView_currentSelectionColor, color);
		a.getColor(StyleableRes.BladeView_promptColor, color);
		sectionHeight = a.getDimensionPixelSize(StyleableRes.BladeView_sectionHeight,
				res.getDimensionPixelSize(DimenRes2.blade_section_height));

		setSections(a.getResourceId(StyleableRes.BladeView_fullSectionsId, 0));
		a.recycle();
		initPaints(context);
	}

	/**
	 * The two paints differ only in colour. Centre alignment makes the x passed to drawText the
	 * label's centre.
	 */
	public final void initPaints(Context context) {
		mPaint = new Paint();
		mPaint.setColor(sectionColor);
		mPaint.setTypeface(Typeface.MONOSPACE);
		mPaint.setAntiAlias(true);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(sectionFontSize);

		mHighlightPaint = new Paint();
		mHighlightPaint.setColor(selectionColor);
		mHighlightPaint.setTypeface(Typeface.MONOSPACE);
		mHighlightPaint.setAntiAlias(true);
		mHighlightPaint.setTextAlign(Paint.Align.CENTER);
		mHighlightPaint.setTextSize(sectionFontSize);
	}

	/**
	 * The new flag array starts all false, so no label is selectable until setAbsentSections
	 * receives an array of the same length.
	 */
	public void setSections(String[] sections) {
		this.sections = sections;
		final int count = getFullSectionsLength();
		if (count > 0) {
			absentSections = new boolean[count];
			sectionY = new int[count];
			for (int i = 0; i < count; i++) {
				absentSections[i] = false;
			}
		}
		invalidate();
		requestLayout();
	}

	public void setSections(int resId) {
		if (resId != 0) {
			try {
				setSections(getContext().getResources().getStringArray(resId));
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	public void setSectionListener(SectionListener l) {
		sectionListener = l;
	}

	// get the count of full list
	public int getFullSectionsLength() {
		return sections != null ? sections.length : 0;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getFullSectionsLength();
		int hw = getMeasuredWidth() >> 1;
		for (int i = 0; i < count; i++) {
			// Only a selected label that is also selectable gets the highlight paint.
			if (i == selectedIndex && absentSections[i]) {
				canvas.drawText(sections[i], hw, sectionY[i], mHighlightPaint);
			}else {
				canvas.drawText(sections[i], hw, sectionY[i], mPaint);
			}
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int count = getFullSectionsLength();
		int top = getPaddingTop();
		int bottom = getPaddingBottom();
		// Centres count slots of sectionHeight in the padded height. For example, height 600, no
		// padding and 26 slots of 20 give (600 - 520) / 2 = 40, so sectionY[0] = 40 + 10 = 50, the
		// middle of the first slot, used as the text baseline.
		int height = top + (getMeasuredHeight() - top - bottom - ((sectionHeight) * count)) / 2;
		for (int i = 0; i < count; i++) {
			sectionY[i] = height + i * sectionHeight + (sectionHeight / 2);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int count = getFullSectionsLength();

		if (sectionHeight <= 0 && count <= 0) {
			return super.onTouchEvent(event);
		}

		int action = event.getAction();
		int index = this.findSectionAt((int) event.getX(), (int) event.getY());
		if (action == MotionEvent.ACTION_DOWN) {
			// A new gesture forgets the previous touch, so the first label under the finger is
			// reported even if it matches the last one.
			touchIndex = -1;
		}
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			int oldTouchIndex = touchIndex;
			touchIndex = index;
			// Reports only when the finger enters a different label. Moving off all labels gives
			// -1, which notifies nothing and keeps the highlight.
			if (index != oldTouchIndex) {
				notifySection(index);
				setCurrentSectionIndex(index);
				if (index >= 0 && index < count && this.absentSections[index]) {
					onSelectionChanged();
				}
			}
		} else {
			touchIndex = -1;
			clearSelection();
		}
		return true;
	}

	public final void clearSelection() {
	}

	public final void onSelectionChanged() {
	}

	/**
	 * 为组件设置当前选中部分{@link #selectedIndex}
	 *
	 * @param index
	 *            显示的全索引总长度下的部分索引
	 */
	public void setCurrentSectionIndex(int index) {
		int count = getFullSectionsLength();
		// Out-of-range, unselectable or unchanged indices are ignored, so a redraw happens only
		// when the highlight moves.
		if (index >= 0 && index < count && this.absentSections[index] && this.selectedIndex != index) {
			this.selectedIndex = index;
			invalidate();
		}
	}

	public final int findSectionAt(float x, float y) {
		int count = getFullSectionsLength();
		int sectionTop = this.sectionHeight / 2;
		for (int i = 0; i < count; i++) {
			// Only y is tested. Each label owns the band from half a slot above its position to
			// half a slot below, with the end excluded.
			if (y >= sectionY[i] - sectionTop && y < sectionY[i] + sectionTop) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 提醒显示selection部分
	 */
	public final void notifySection(int fullSectionIndex) {
		int count = getFullSectionsLength();
		if (fullSectionIndex >= 0 && fullSectionIndex < count &&
				absentSections[fullSectionIndex]) {
			if (sectionListener != null) {

				// Position of this label among the selectable ones.
				final int index = this.countPresentUpTo(fullSectionIndex);
				sectionListener.onSectionSelected(fullSectionIndex, index, sections[fullSectionIndex]);
			}
		}
	}

	/**
	 * 将可用索引转换为完整索引列表中的位置
	 */
	public int toDisplayIndex(int valueIndex) {
		int fullLength = getFullSectionsLength();
		int rangeIndex = -1;
		// Counts valueIndex down at each selectable position until it goes negative. With flags
		// F,T,F,T, valueIndex 1 gives 3, the second selectable label. Past the last selectable
		// label it returns the last position, and with no labels it returns -1.
		for (int i = 0; i < fullLength; i++) {
			if (this.absentSections[i] ) {
				valueIndex --;
			}
			rangeIndex ++;
			if (valueIndex < 0 ) {
				break;
			}
		}
		return rangeIndex;
	}
	/**
	 * 将完整索引列表中的位置转换为可用索引
	 */
	public int countPresentUpTo(int allIndex) {

        int allLen = getFullSectionsLength();
        int result = -1;
        // Counts selectable labels up to and including allIndex, minus one. With flags F,T,F,T,
        // allIndex 3 gives 1 and allIndex 0 gives -1.
        for (int i = 0; i <= allIndex && i < allLen; i++) {
            if (absentSections[i] )
                ++ result;
        }
        return result;
    }
	/**
	 * 
	 * 应用的可用item能够被选择显示，其它不能
	 */
	public void setAbsentSections(boolean[] isPresent) {
		int plen = isPresent != null ? isPresent.length : 0;
		int count = getFullSectionsLength();
		// The array is kept by reference, and only when its length matches the labels; otherwise
		// the previous flags stay.
		if (plen == count && count > 0) {
			absentSections = isPresent;
		}
		invalidate();
		requestLayout();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (view.getAdapter() instanceof SectionAdapter) {
			SectionAdapter ssla = (SectionAdapter)(view.getAdapter());
			// The adapter's section number is treated as an index among selectable labels and
			// converted to a full position.
			int rangeIndex = this.toDisplayIndex(ssla.getSectionForPosition(firstVisibleItem));
			this.setCurrentSectionIndex(rangeIndex);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	public String[] sections; // 本View 实现的索引表的整个部分
	public int sectionColor;
	public int selectionColor;
	public int sectionFontSize;
	public int sectionHeight;
	public Paint mPaint, mHighlightPaint;
	public int[] sectionY; // store sections's y, to facilitate touch detection
	/**
	 * true marks a selectable label. Only those can be highlighted or reported.
	 */
	public boolean[] absentSections;
	public SectionListener sectionListener;

	public int selectedIndex = -1; // the position of current selection
	public int touchIndex = -1; // the position in the sections when touching
}
