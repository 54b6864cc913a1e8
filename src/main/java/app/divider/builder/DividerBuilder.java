/*
 * Assembles a DividerDecoration from values set through chained setters, then applied in build().
 * Only the color and thickness that were set override the decoration's own defaults; the insets
 * are always written.
 */
package app.divider.builder;

import android.content.Context;

import app.recycler.DividerDecoration;

/**
 * Builds the list divider (a DividerDecoration) from a color value, a thickness and side insets,
 * all in pixels.
 */
public class DividerBuilder {
    private final Context context;
    /**
     * Boxed so that null can mean "not set": build() then leaves the decoration's own paint color
     * or height untouched.
     */
    private Integer color;
    private Integer size;
    /**
     * Default to 0 when setMargin is never called, so build() writes zero insets on both sides.
     */
    private int start;
    private int end;

    public DividerBuilder(Context context) {
        this.context = context;
    }

    public DividerBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public DividerBuilder setSize(int size) {
        this.size = size;
        return this;
    }

    public DividerBuilder setMargin(int start, int end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public DividerDecoration build() {
        DividerDecoration decoration = new DividerDecoration(context);
        if (color != null) {
            decoration.dividerPaint.setColor(color);
        }
        if (size != null) {
            decoration.setDividerHeight(size);
        }
        decoration.startInset = start;
        decoration.endInset = end;
        return decoration;
    }
}
