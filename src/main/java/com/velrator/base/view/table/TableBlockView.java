/*
 * Draws a grid whose first row holds column titles and whose first column holds row titles. An
 * optional legend strip of coloured squares with labels sits above the grid, and cells are filled
 * with coloured blocks that may cover only part of a row's height. Callers fill the titles, the
 * legend list and the cell map through the chained setters, and onDraw reads all of them on every
 * pass. onMeasure must run before onDraw, because it computes the title column width that onDraw
 * uses and may raise the row unit height to fit the text. A cell without its own colour takes the
 * colour of the first legend entry whose label equals its text or whose tag equals its tag, and it
 * is skipped if no entry matches.
 */
package com.velrator.base.view.table;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.res2.ColorRes2;
import app.res2.DimenRes2;
import app.res2.StyleableRes;
import app.info.DensityUtil;
import app.info.MathUtil;

import java.util.ArrayList;
import java.util.Collections;

public class TableBlockView extends View {

    public Paint mLinePaint = new Paint(); // 表格线
    public Paint mTextPaint = new Paint();// 文字
    public Paint mBlockPaint = new Paint(); // 显示区域
    public Paint mBorderPaint = new Paint(); // 边框

    public ArrayList<String> mColumnTitles = new ArrayList<String>(); // 列名
    public ArrayList<String> mRowTitles = new ArrayList<String>(); // 行名

    /**
     * Size in pixels of each legend square; the square is vertically centred on the legend's text
     * line.
     */
    public int mSampleBlockWidth;// 说明图形 宽
    public int mSampleBlockHeight;// 说明图形 高
    public ArrayList<BlockInfo> mBlockInfoList = new ArrayList<BlockInfo>();// 条目说明集合
    /**
     * Height in pixels of one grid band; the header and each data row are one band tall, and
     * onMeasure raises it to font height plus 6 when it is smaller than the font height.
     */
    public int mBlockUnitHeight; // 每一个单元格的高度 判断 cell 高度的依据

    // 画线暂用颜色
    public int mLineColor;
    public int mTextColor;
    public int mLineWidth;
    public int mTextSize;

    /**
     * Width of the row-title column, set by onMeasure to the widest row title plus 6 dp on each
     * side; it stays 0 until the first measure.
     */
    public int mTitleColumnWidth;
    /**
     * Recomputed on every draw by splitting the space right of the title column evenly; the
     * integer division drops the remainder, e.g. 301 px over 3 columns gives 100.
     */
    public int cellWidth;

    /**
     * Cells keyed by cellKey, so adding a cell at an occupied row and column replaces the earlier
     * one.
     */
    public SparseArray<TableCell> mCells = new SparseArray<TableCell>();  //所有的块信息集合

    /**
     * Puts row in the high bits and column in the low 16 bits, e.g. row 2, column 3 gives
     * 2*65536+3 = 131075; keys stay distinct only while column is below 65536.
     */
    public static int cellKey(int row, int column) {
        return (row << 16) + column;
    }

    /**
     * Returns null when no cell is stored, or when the cell has no colour of its own and no legend
     * entry matches. A colour of 0 counts as unset, so a cell given fully transparent black is
     * still looked up in the legend.
     */
    public final TableCell getCell(int row, int column) {
        TableCell cell = mCells.get(cellKey(row, column));

        if (cell == null)
            return null;

        // 未设置颜色时，按文字或 tag 从条目说明中取颜色
        if (cell.color == 0) {
            for (BlockInfo blockInfo : mBlockInfoList) {
                if ((cell.text != null && cell.text.equals(blockInfo.label))
                        || (cell.tag != null && cell.tag.equals(blockInfo.tag))) {
                    // Writes the legend colour into the cell, so later lookups return it directly
                    // and a later change to that legend entry's colour no longer reaches this
                    // cell.
                    cell.color = blockInfo.color;
                    return cell;
                }
            }

            return null;
        }

        return cell;
    }

    public TableBlockView addCell(TableCell cell) {
        mCells.put(cellKey(cell.row, cell.column), cell);
        return this;
    }

    /**
     * Entries added here have no tag, so cells can match them only by text.
     */
    public TableBlockView addBlockInfo(String text, @ColorInt int argb) {
        mBlockInfoList.add(new BlockInfo(argb, text));
        return this;
    }

    public TableBlockView setColumnTitles(String... titles) {
        mColumnTitles.clear();
        Collections.addAll(mColumnTitles, titles);
        return this;
    }

    public TableBlockView setRowTitles(String... titles) {
        mRowTitles.clear();
        Collections.addAll(mRowTitles, titles);
        return this;
    }

    public TableBlockView(Context context) {
        this(context, null);

    }

    public TableBlockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableBlockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes must be read first, because initPaints copies the line and text colours, the
        // widths and the text size into the paints.
        readAttributes(context, attrs);
        initPaints();
    }

    /**
     * The paints hold copies of the attribute fields, so a later change to those fields reaches
     * drawing only after this runs again.
     */
    public final void initPaints() {

        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(mLineWidth);
        mLinePaint.setColor(mLineColor);

        mBlockPaint.setStyle(Paint.Style.FILL);
        mBlockPaint.setAntiAlias(true);

        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);

        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(1);
        mBorderPaint.setColor(Color.parseColor("#ee0000"));
    }

    public final void readAttributes(Context context, @Nullable AttributeSet attrs) {
        // Each attribute falls back to a default when absent, e.g. a 1 dp line width, 8 dp legend
        // squares and a 26 dp row unit.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.TableBlockView);
        mLineColor = typedArray.getColor(StyleableRes.TableBlockView_lineColor,
                ContextCompat.getColor(context, ColorRes2.gray_f0f0f0));
        mLineWidth = typedArray.getDimensionPixelSize(StyleableRes.TableBlockView_lineWidth,
                DensityUtil.dpToPx(1f));
        mTextSize = typedArray.getDimensionPixelSize(StyleableRes.TableBlockView_android_textSize,
                context.getResources().getDimensionPixelSize(DimenRes2.font_size_13));
        mTextColor = typedArray.getColor(StyleableRes.TableBlockView_android_textColor,
                ContextCompat.getColor(context, ColorRes2.gray_666666));
        mSampleBlockWidth = typedArray.getDimensionPixelSize(StyleableRes.TableBlockView_sampleBlockWidth,
                DensityUtil.dpToPx(8f));
        mSampleBlockHeight = typedArray.getDimensionPixelSize(StyleableRes.TableBlockView_sampleBlockHeight,
                DensityUtil.dpToPx(8f));
        mBlockUnitHeight = typedArray.getDimensionPixelSize(StyleableRes.TableBlockView_blockUnitHeight,
                DensityUtil.dpToPx(26f));
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // txtDimension offsets the legend text baseline, while fontHeight spans the font's top to
        // bottom and sizes the legend line and the title centring.
        int txtDimension = (int) mTextPaint.getTextSize();
        Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
        int fontHeight = fontMetrics.bottom - fontMetrics.top;

        canvas.drawRect(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom(), mBorderPaint);

        // Alignment is reset on each pass because the title loops below leave the paint set to
        // CENTER.
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        // 顶部图形
        if (showLegend && !mBlockInfoList.isEmpty()) {
            // Legend entries run left to right on one line without wrapping: the label starts 6 px
            // after its square and the next square starts 24 px after the label, e.g. left 0,
            // square 8 and label width 30 give the next left at 8+6+30+24 = 68.
            legendRect.left = getPaddingLeft();
            legendRect.top = getPaddingTop() + (fontHeight - mSampleBlockHeight) / 2;
            legendRect.bottom = legendRect.top + mSampleBlockHeight;
            for (BlockInfo blockInfo : mBlockInfoList) {
                legendRect.right = legendRect.left + mSampleBlockWidth;
                mBlockPaint.setColor(blockInfo.color);
                canvas.drawRect(legendRect, mBlockPaint);
                canvas.drawText(blockInfo.label, legendRect.right + 6,
                        getPaddingTop() + txtDimension,
                        mTextPaint);
                legendRect.left = legendRect.right + 6 + (int) mTextPaint.measureText(blockInfo.label) + 24;
            }
        }

        final int marginLeft = getPaddingLeft();
        // The table starts one text line plus 12 px below the padding when the legend is shown,
        // and right at the padding when it is hidden.
        final int marginTop = getPaddingTop() + (showLegend ? fontHeight + 12 : 0);
        final int marginBottom = getHeight() - getPaddingBottom();
        final int marginRight = getWidth() - getPaddingRight();
        // At least one column title is needed before drawing, because the width is divided by
        // their count and zero columns throws ArithmeticException.
        cellWidth = (marginRight - marginLeft - mTitleColumnWidth) / mColumnTitles.size();

        // 表格
        canvas.drawRect(marginLeft, marginTop, marginRight, marginBottom, mLinePaint);

        // 列名
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mColumnTitles.size(); i++) {
            // The baseline sits half of (unit height plus half the font height) below the table
            // top, e.g. unit 26 and font 16 give (26+8)/2 = 17 px, which roughly centres the text
            // in the header band.
            canvas.drawText(mColumnTitles.get(i),
                    marginLeft + mTitleColumnWidth + cellWidth * (0.5f + i), (mBlockUnitHeight + fontHeight * 0.5f) * 0.5f + marginTop, mTextPaint);
        }

        // 行名
        // 文字垂直居中显示
        for (int i = 0; i < mRowTitles.size(); i++) {
            // Row i occupies band i+1 after the header, so its baseline is that band's middle plus
            // a quarter of the font height; with CENTER alignment the title is centred in the
            // title column.
            canvas.drawText(mRowTitles.get(i),
                    marginLeft + 0.5f * mTitleColumnWidth, marginTop + mBlockUnitHeight * (i + 1 + 0.5f) + 0.25f * fontHeight, mTextPaint);
        }
        // 矩形
        int blockMarginTop = marginTop + mBlockUnitHeight;
        // Only positions inside the title counts are visited, so cells stored beyond them are
        // never drawn.
        for (int row = 0; row < mRowTitles.size(); row++) {
            for (int col = 0; col < mColumnTitles.size(); col++) {
                TableCell tableCell = getCell(row, col);
                if (tableCell == null) {
                    continue;
                }

                cellRect.left = col * cellWidth + marginLeft + mTitleColumnWidth;
                // A block starts offset units into its row and spans heightRatio units, e.g. row
                // 1, offset 0.25, ratio 0.5 and unit 26 put the top 32.5 px below the header
                // (truncated to 32) and the bottom 13 px lower.
                cellRect.top = (int) (blockMarginTop + (row + tableCell.offset) * mBlockUnitHeight);
                cellRect.right = cellRect.left + cellWidth;
                cellRect.bottom = (int) (cellRect.top + tableCell.heightRatio * mBlockUnitHeight);
                mBlockPaint.setColor(tableCell.color);
                // Blocks are drawn before the grid lines, so the lines stay visible over them.
                canvas.drawRect(cellRect, mBlockPaint);
            }
        }

        // 竖线
        int x = mTitleColumnWidth + getPaddingLeft();
        // One line marks the title column's edge, then one line falls between each pair of
        // columns; the right edge comes from the outer rectangle.
        canvas.drawLine(x, marginTop, x, marginBottom, mLinePaint);
        for (int i = 0; i < mColumnTitles.size() - 1; i++) {
            x += cellWidth;
            canvas.drawLine(x, marginTop, x, marginBottom, mLinePaint);
        }

        // 横线
        int y = marginTop;
        // One line closes each band from the header down; the last one meets the bottom edge only
        // when the view has its measured height.
        for (int i = 0; i < mRowTitles.size(); i++) {
            y += mBlockUnitHeight;
            canvas.drawLine(marginLeft, y, marginRight, y, mLinePaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width from the parent's spec is kept unchanged; only the height is replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desHeight = getPaddingTop() + getPaddingBottom();
        Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
        int fontHeight = fontMetrics.bottom - fontMetrics.top;

        if (showLegend) {
            desHeight += fontHeight + 12;
        }
        // This overwrites the field, so a too-small unit stays enlarged on all later passes, e.g.
        // font 19 with unit 16 becomes 25.
        if (mBlockUnitHeight < fontHeight) {
            mBlockUnitHeight = fontHeight + 6;
        }
        // One band for the header plus one per row, e.g. 3 rows at unit 26 add 104 px.
        desHeight += mBlockUnitHeight * (mRowTitles.size() + 1);
        setMeasuredDimension(getMeasuredWidth(), desHeight);

        // Recomputed from scratch on each pass, so row titles changed after a measure affect the
        // width only after the next measure.
        mTitleColumnWidth = 0;
        for (String title : mRowTitles) {
            int width = (int) mTextPaint.measureText(title);
            if (width > mTitleColumnWidth) {
                mTitleColumnWidth = width;
            }
        }
        mTitleColumnWidth += DensityUtil.dpToPx(6f) * 2;
    }


    /**
     * Position and vertical extent of one coloured block; offset and heightRatio are fractions of
     * a row unit, measured downward from the top of the row.
     */
    public static class TableCell {
        // 从上到下
        public float heightRatio = 0f;
        public int row;
        public int column;
        public int color = 0;
        public String text;
        public Object tag;

        public float offset = 0f;

        public TableCell(int row, int column) {
            this.row = row;
            this.column = column;
            // offset is still 0 here, so the initial full height is not capped.
            setHeightRatio(1f);
        }

        public TableCell(int row, int column, String text) {
            this(row, column);
            this.text = text;
        }

        public TableCell setHeightRatio(float heightRatio) {
            this.heightRatio = heightRatio;
            clampHeight();
            return this;
        }

        /**
         * Caps heightRatio at 1 minus offset so the block ends within its row, e.g. offset 0.6
         * with ratio 1 gives 0.4; with offset 0 or below nothing is capped, so a ratio above 1
         * stays as set.
         */
        public final void clampHeight() {
            if (MathUtil.isGreater(offset, 0f)) {
                // 从上到下
                heightRatio = Math.min(heightRatio, 1f - offset);
            }
        }

        public TableCell setOffset(float offset) {
            this.offset = offset;
            clampHeight();
            return this;
        }

        /** Where the block starts in its row (0 top, 1 bottom); its end stays where it was. */
        public TableCell setStartRatio(float startRatio) {
            // Example: offset 0.2 and ratio 0.5 end at 0.7, so a start of 0.4 leaves a ratio of
            // 0.3.
            float end = offset + heightRatio;
            this.offset = startRatio;
            return setHeightRatio(end - startRatio);
        }

        /** Where the block ends in its row (0 top, 1 bottom). */
        public TableCell setEndRatio(float endRatio) {
            // Example: offset 0.2 and an end of 0.9 give a ratio of 0.7.
            return setHeightRatio(endRatio - offset);
        }

    }

    /**
     * Reused by onDraw for every block, so each draw overwrites it.
     */
    public Rect cellRect = new Rect();

    /**
     * A non-static inner class, so an instance can only be created with an enclosing
     * TableBlockView.
     */
    public class BlockInfo {
        public int color;
        public String label;
        public Object tag;

        public BlockInfo(@ColorInt int color, String label) {
            this(color, label, null);
        }

        public BlockInfo(@ColorInt int color, String label, Object tag) {
            this.color = color;
            this.label = label;
            this.tag = tag;
        }
    }

    /**
     * Read by both onMeasure and onDraw, so a change alters the measured height only after the
     * next measure pass.
     */
    public boolean showLegend = true;

    public Rect legendRect = new Rect();

    /**
     * Copies the given entries into the view's own list, so later changes to the argument list are
     * not seen; null or an empty list just clears the legend.
     */
    public void setBlockInfoList(ArrayList<BlockInfo> blockInfoList) {
        mBlockInfoList.clear();
        if (blockInfoList != null && !blockInfoList.isEmpty()) {
            mBlockInfoList.addAll(blockInfoList);
        }
    }
}
