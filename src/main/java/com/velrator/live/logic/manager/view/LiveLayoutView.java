/*
 * Arranges a live-class screen as a board area on the left and a column of video tiles on the
 * right. Each measure pass first pads the board so it keeps the leftBoardRatio aspect within the
 * space left after rightBoardWidth. It then sizes the teacher, assistant and student tiles from
 * rightBoardWidth and liveRatio, and only after that lets FrameLayout measure the children with
 * the new parameters. Tiles come from child ids found after inflation, from setLiveViews, or from
 * getters that look up an id on first use and cache the result. setLiveScale drives the
 * enlargement of the teacher tile through this same pass.
 */
package com.velrator.live.logic.manager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ids2.ViewIds;
import app.ids2.Styleables;
import app.info.DensityUtil;

public class LiveLayoutView extends FrameLayout {

    public LivePlayView teacherLiveView;
    public LivePlayView assistantLiveView;
    public LivePlayView studentLiveView;
    public LivePlayView otherLiveView1;
    public LivePlayView otherLiveView2;
    public LivePlayView otherLiveView3;
    public LivePlayView otherLiveView4;
    public LivePlayView otherLiveView5;
    public LivePlayView otherLiveView6;
    public ViewGroup leftBoard;
    /**
     * At 0 the teacher tile keeps its column size, at 1 it stretches to the full view height, and
     * values in between blend the two linearly.
     */
    public float liveScale;
    public ViewGroup rightLive;
    /**
     * When set, onMeasure ignores a width spec narrower than the current measured width and keeps
     * the previous size.
     */
    public boolean fixedWidth;
    /**
     * Width of the right video column in pixels, converted from 130dp at construction.
     */
    public int rightBoardWidth = DensityUtil.dpToPx(130.0F);
    public boolean useHalfWidth;
    public boolean autoPadding = true;
    /**
     * Given in dp; it is converted only when applied as the teacher tile's top margin.
     */
    public int tabLayoutHeight = 40;
    /**
     * Width over height for the board and, in liveRatio, for the video tiles; both are read from
     * XML attributes and default to 1.41428 and 1.333.
     */
    public float leftBoardRatio;
    public float liveRatio;

    public LiveLayoutView(Context context) {
        this(context, null);
    }

    public LiveLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, Styleables.LiveLayoutView);
        this.leftBoardRatio = obtainStyledAttributes.getFloat(Styleables.LiveLayoutView_leftBoardRatio, 1.41428f);
        this.liveRatio = obtainStyledAttributes.getFloat(Styleables.LiveLayoutView_liveRatio, 1.333f);
        this.autoPadding = obtainStyledAttributes.getBoolean(Styleables.LiveLayoutView_setPadding, true);
        // The TypedArray has to be recycled after reading, so this runs only once all three values
        // are taken.
        obtainStyledAttributes.recycle();
    }

    public final void layoutLiveViews() {
        // The assistant tile is resized only in half-width mode; otherwise its size is left
        // untouched.
        if (this.assistantLiveView != null && this.useHalfWidth) {
            ViewGroup.LayoutParams assistantLp = this.assistantLiveView.getLayoutParams();
            assistantLp.width = this.rightBoardWidth;
            assistantLp.height = (int) (assistantLp.width / this.liveRatio);
            this.assistantLiveView.setLayoutParams(assistantLp);
        }
        float translationVector = 0.0f;
        if (this.teacherLiveView != null) {
            ViewGroup.MarginLayoutParams teacherLp = (ViewGroup.MarginLayoutParams) this.teacherLiveView.getLayoutParams();
            // Example: rightBoardWidth 390 in half-width mode gives a tile 195 pixels wide and 146
            // pixels high at ratio 1.333.
            teacherLp.width = this.useHalfWidth ? this.rightBoardWidth / 2 : this.rightBoardWidth;
            teacherLp.height = (int) (teacherLp.width / this.liveRatio);
            teacherLp.topMargin = 0;
            // 按liveScale将老师视图向整个高度放大，并水平居中
            if (this.liveScale != 0.0f) {
                int w = getWidth();
                int h = getHeight();
                // Example: for a 2000x1000 view, a base height of 146 and liveScale 0.5, the
                // height becomes (1000-146)*0.5+146 = 573, the width 763, and the translation
                // 0.5*((1000*1.333-2000)/2) ≈ -167 pixels.
                teacherLp.height = (int) ((h - teacherLp.height) * this.liveScale + teacherLp.height);
                teacherLp.width = (int) (teacherLp.height * this.liveRatio);
                translationVector = this.liveScale * ((h * this.liveRatio - w) / 2.0f);
                if (this.teacherLiveView.getParent() instanceof FrameLayout) {
                    // Applied only under a FrameLayout parent: the full tab height at scale 0
                    // shrinks to 0 at scale 1, for example half of it at 0.5.
                    teacherLp.topMargin = (int) (DensityUtil.dpToPx(this.tabLayoutHeight) * (1.0f - this.liveScale));
                }
            }
            this.teacherLiveView.setLayoutParams(teacherLp);
            // Written even when liveScale is 0, so a shift left over from an earlier scale is
            // reset to 0.
            this.teacherLiveView.setTranslationX(translationVector);
        }
        if (this.studentLiveView != null) {
            int studentViewWidth = this.useHalfWidth ? this.rightBoardWidth / 2 : this.rightBoardWidth;
            ViewGroup.LayoutParams layoutParams = this.studentLiveView.getLayoutParams();
            layoutParams.width = studentViewWidth;
            layoutParams.height = (int) (layoutParams.width / this.liveRatio);
            this.studentLiveView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The lookups run once; raising the teacher surface puts its video above other media
        // surfaces in the window.
        if (this.leftBoard == null) {
            this.leftBoard = (ViewGroup) findViewById(ViewIds.fl_left_board);
            this.rightLive = (ViewGroup) findViewById(ViewIds.ll_right_live);
            this.teacherLiveView = (LivePlayView) findViewById(ViewIds.live_teacher);
            this.assistantLiveView = (LivePlayView) findViewById(ViewIds.live_assistant);
            if (this.teacherLiveView != null) {
                this.teacherLiveView.raiseZOrder();
            }
            this.studentLiveView = (LivePlayView) findViewById(ViewIds.live_student);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Proceeds when fixedWidth is off or the offered width is no narrower than the current
        // one; otherwise the previous size is kept and no tile is resized.
        if (!this.fixedWidth || MeasureSpec.getSize(widthMeasureSpec) >= getMeasuredWidth()) {
            int widthUsed = MeasureSpec.getSize(widthMeasureSpec);
            int heightUsed = MeasureSpec.getSize(heightMeasureSpec);
            if (this.leftBoard != null) {
                layoutBoard(widthUsed, heightUsed);
                layoutLiveViews();
            } else {
                // Without a board, only the teacher tile's top margin is cleared, removing a
                // margin left from scaled layout; teacherLiveView must already be set in this
                // case.
                ViewGroup.MarginLayoutParams teacherLp = (ViewGroup.MarginLayoutParams) this.teacherLiveView.getLayoutParams();
                if (teacherLp.topMargin != 0) {
                    teacherLp.topMargin = 0;
                }
            }
            // Runs after the layout params change, so children are measured with their new sizes
            // in the same pass.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    public final void layoutBoard(int w, int h) {
        // At full height the board would be h*leftBoardRatio wide. If that leaves no more than
        // rightBoardWidth, the board is fitted to the width and padded top and bottom; otherwise
        // it is padded left and right. Example: 2000x1000 at 1.41428 leaves 586 > 390, so
        // horizontal padding is used.
        if (w - ((int) (h * this.leftBoardRatio)) <= this.rightBoardWidth) {
            padVertically(w, h);
        } else {
            padHorizontally(w, h);
        }
    }

    /**
     * teacherLiveView must be non-null because it is raised at once; unlike onFinishInflate, this
     * touches neither the assistant nor the board.
     */
    public void setLiveViews(LivePlayView teacherLiveView, LivePlayView studentLiveView) {
        this.teacherLiveView = teacherLiveView;
        this.teacherLiveView.raiseZOrder();
        this.studentLiveView = studentLiveView;
    }

    public final void padHorizontally(int w, int h) {
        int boardWidth = (int) (h * this.leftBoardRatio);
        // Centres the board in the leftover width: (2000-390-1414)/2 = 98 on each side for the
        // 2000x1000 example.
        int padding = (w - this.rightBoardWidth - boardWidth) / 2;
        // Skips setPadding when either side already holds the value, so repeated measure passes do
        // not reset it; with autoPadding off the padding is left alone.
        if (this.autoPadding && padding != this.leftBoard.getPaddingLeft() && padding != this.leftBoard.getPaddingRight()) {
            this.leftBoard.setPadding(padding, 0, padding, 0);
        }
    }

    public final void padVertically(int w, int h) {
        // Example: 1600x1000 leaves 186 ≤ 390, so the board height is (1600-390)/1.41428 ≈ 856 and
        // the padding is (1000-856)/2 = 72 at top and bottom.
        float boardHeight = (w - this.rightBoardWidth) / this.leftBoardRatio;
        int padding = (int) ((h - boardHeight) / 2.0f);
        if (this.autoPadding && padding != this.leftBoard.getPaddingTop() && padding != this.leftBoard.getPaddingBottom()) {
            this.leftBoard.setPadding(0, padding, 0, padding);
        }
    }

    /**
     * Each getter caches its first non-null lookup; a missing child returns null and is searched
     * for again on the next call.
     */
    public LivePlayView getAssistantLiveView() {
        if (this.assistantLiveView == null) {
            this.assistantLiveView = (LivePlayView) findViewById(ViewIds.live_assistant);
        }
        return this.assistantLiveView;
    }

    public LivePlayView getOtherLiveView1() {
        if (this.otherLiveView1 == null) {
            this.otherLiveView1 = (LivePlayView) findViewById(ViewIds.live_other_1);
        }
        return this.otherLiveView1;
    }

    public LivePlayView getOtherLiveView2() {
        if (this.otherLiveView2 == null) {
            this.otherLiveView2 = (LivePlayView) findViewById(ViewIds.live_other_2);
        }
        return this.otherLiveView2;
    }

    public LivePlayView getOtherLiveView3() {
        if (this.otherLiveView3 == null) {
            this.otherLiveView3 = (LivePlayView) findViewById(ViewIds.live_other_3);
        }
        return this.otherLiveView3;
    }

    public LivePlayView getOtherLiveView4() {
        if (this.otherLiveView4 == null) {
            this.otherLiveView4 = (LivePlayView) findViewById(ViewIds.live_other_4);
        }
        return this.otherLiveView4;
    }

    public LivePlayView getOtherLiveView5() {
        if (this.otherLiveView5 == null) {
            this.otherLiveView5 = (LivePlayView) findViewById(ViewIds.live_other_5);
        }
        return this.otherLiveView5;
    }

    public LivePlayView getOtherLiveView6() {
        if (this.otherLiveView6 == null) {
            this.otherLiveView6 = (LivePlayView) findViewById(ViewIds.live_other_6);
        }
        return this.otherLiveView6;
    }

    public LivePlayView getStudentLiveView() {
        if (this.studentLiveView == null) {
            this.studentLiveView = (LivePlayView) findViewById(ViewIds.live_student);
        }
        return this.studentLiveView;
    }

    public LivePlayView getTeacherLiveView() {
        if (this.teacherLiveView == null) {
            this.teacherLiveView = (LivePlayView) findViewById(ViewIds.live_teacher);
        }
        return this.teacherLiveView;
    }

    /**
     * requestLayout re-runs onMeasure, which reapplies the scale through layoutLiveViews.
     */
    public void setLiveScale(float scale) {
        this.liveScale = scale;
        requestLayout();
    }

    /**
     * No layout is requested; the new width takes effect at the next measure pass.
     */
    public void setRightBoardWidth(int rightBoardWidth) {
        this.rightBoardWidth = rightBoardWidth;
    }

    /**
     * As with the column width, this applies only on the next layout of a scaled teacher tile.
     */
    public void setTabLayoutHeight(int tabLayoutHeight) {
        this.tabLayoutHeight = tabLayoutHeight;
    }
}
