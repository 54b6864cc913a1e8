/*
 * Draws an animated wave whose baseline sits at a fraction of the view height; the area under it
 * is filled with a color, or a foreground drawable is clipped to it, over an optional background
 * drawable. onMeasure builds a row of points a quarter wavelength apart. Every 30 ms waveRunnable
 * shifts them right and re-seats them on the current baseline. onDraw joins them with quadratic
 * curves into the clip path. The loop starts and stops with visibility and on detach, and onDraw
 * reads the first node, so nodes must exist before drawing.
 */
package com.velrator.base.view.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.res2.StyleableRes;

import java.util.ArrayList;
import java.util.List;

public class WaveProgressView extends View {

    public Drawable fgWave;
    public Drawable bgWave;

    public Path wavePath;
    public List<WavePoint> nodes;
    public int viewWidth;
    public int viewHeight;
    public Paint wavePaint;
    public Paint textPaint;
    /**
     * Filled fraction of the height: 0 puts the baseline at the bottom, 1 at the top; centerY is
     * recomputed from it on each tick.
     */
    public float level;
    public float centerY;
    public float amplitude;
    /**
     * Left x of the filled region; it starts at -length and advances by speed together with the
     * first node, so it stays equal to that node's x and the path's bottom edge spans the whole
     * wave.
     */
    public float offsetX;
    /**
     * One wavelength in pixels, covered by four node steps.
     */
    public float length;
    public int fgColor;
    /**
     * Distance the nodes have moved since the last resetNodes; compared against length to know
     * when to wrap.
     */
    public float phase;
    public int speed;
    public boolean autoLevel = false;
    public boolean levelRising = true;

    /**
     * When true the curve is stroked as an open line instead of closed and filled.
     */
    public boolean onlyFrame = false;

    // 循环任务
    public Runnable waveRunnable = new Runnable() {

        @Override
        public void run() {
            // Returns without reposting, so a hidden view stops ticking until onVisibilityChanged
            // calls startWave again.
            if (getVisibility() != View.VISIBLE) {
                return;
            }
            phase += speed;
            advanceLevel(); // 模拟下高度变化
            // For example level 0.25 with height 400 gives a baseline at y 300; a level above 1
            // would give a negative y, which is clamped to the top, while a level below 0 is not
            // clamped.
            centerY = (1 - level) * viewHeight;
            if (centerY < 0) {
                centerY = 0;
            }
            offsetX += speed;
            for (int i = 0; i < nodes.size(); i++) {
                nodes.get(i).setX(nodes.get(i).getX() + speed);

                // Even nodes sit on the baseline, odd ones alternate amplitude below it (y grows
                // downward) and above it; odd nodes become quad control points in onDraw, so the
                // curve alternates trough and crest.
                switch (i % 4) {
                    case 0:
                        nodes.get(i).setY(centerY);
                        break;
                    case 1:
                        nodes.get(i).setY(centerY + amplitude);
                        break;
                    case 2:
                        nodes.get(i).setY(centerY);
                        break;
                    case 3:
                        nodes.get(i).setY(centerY - amplitude);
                        break;
                    default:
                        break;
                }
            }

            // The y pattern repeats every four nodes, which span exactly length, so moving all
            // nodes back by one wavelength leaves the drawn shape unchanged while keeping x
            // bounded; with length 400 and speed 10 this happens every 40 ticks.
            if (phase >= length) {
                phase = 0;
                resetNodes();
            }
            invalidate();
            postDelayed(this, 30);
        }
    };

    public WaveProgressView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public WaveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public void setLevel(float level) {
        this.level = level;
    }

    /**
     * Bounces level between 0 and 1 by 0.005 per tick, so a full rise takes 200 ticks, about 6
     * seconds at the 30 ms delay; without autoLevel the level stays wherever setLevel put it.
     */
    public final void advanceLevel() {
        if (!autoLevel) {
            return;
        }
        if (levelRising) {
            level += 0.005F;
            if (level > 1) {
                level = 1;
                levelRising = false;
            }
        } else {
            level -= 0.005F;
            if (level < 0) {
                level = 0;
                levelRising = true;
            }
        }
    }

    /**
     * Amplitude, length and speed are read as pixel dimensions, but onMeasure replaces amplitude
     * and length whenever the size changes, so only speed keeps its attribute value.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {

            TypedArray waveViewAttr = context.obtainStyledAttributes(attrs, StyleableRes.WaveProgressView);

            level = waveViewAttr.getFloat(StyleableRes.WaveProgressView_level, 0);
            amplitude = waveViewAttr.getDimensionPixelSize(StyleableRes.WaveProgressView_amplitude, 40);
            length = waveViewAttr.getDimensionPixelSize(StyleableRes.WaveProgressView_length, 200);
            speed = waveViewAttr.getDimensionPixelSize(StyleableRes.WaveProgressView_speed, 10);
            bgWave = waveViewAttr.getDrawable(StyleableRes.WaveProgressView_bgWave);
            if (bgWave != null) {
                bgWave.setBounds(0, 0, bgWave.getIntrinsicWidth(), bgWave.getIntrinsicHeight());
            }

            fgWave = waveViewAttr.getDrawable(StyleableRes.WaveProgressView_fgWave);

            if (fgWave != null) {
                fgWave.setBounds(0, 0, fgWave.getIntrinsicWidth(), fgWave.getIntrinsicHeight());
            }

            // onlyFrame is honored only when a color is given and neither drawable is, so a
            // drawable-based wave is always filled.
            if (waveViewAttr.hasValue(StyleableRes.WaveProgressView_fgColor)
                    && null == fgWave
                    && null == bgWave) {
                onlyFrame = waveViewAttr.getBoolean(StyleableRes.WaveProgressView_onlyFrame, false);
            }
            fgColor = waveViewAttr.getColor(StyleableRes.WaveProgressView_fgColor, Color.BLUE);
            autoLevel = waveViewAttr.getBoolean(StyleableRes.WaveProgressView_autoLevel, false);

            waveViewAttr.recycle();
        }

        nodes = new ArrayList<WavePoint>();

        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);

        // The paint style is fixed here, so changing onlyFrame later does not switch between
        // stroke and fill.
        wavePaint.setStyle(onlyFrame ? Paint.Style.STROKE : Paint.Style.FILL);

        wavePaint.setColor(fgColor);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(30);

        wavePath = new Path();
    }

    public final void resetNodes() {
        // Puts every node back at x = length * i / 4 - length, the same spread onMeasure creates,
        // and realigns offsetX with the first node.
        offsetX = -length;
        for (int i = 0; i < nodes.size(); i++) {
            nodes.get(i).setX(length * i / 4 - length);
        }
    }

    public final void startWave() {
        removeCallbacks(waveRunnable);
        post(waveRunnable);
    }

    public final void stopWave() {
        removeCallbacks(waveRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        removeCallbacks(waveRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        wavePath.reset();

        wavePath.moveTo(nodes.get(0).getX(), nodes.get(0).getY());
        int i = 0;

        // Each step consumes a control node and an end node; with nine nodes i runs 0, 2, 4, 6 and
        // leaves the loop at 8, the last node, which the fill below uses.
        for (i = 0; i < nodes.size() - 2; i = i + 2) {
            wavePath.quadTo(nodes.get(i + 1).getX(), nodes.get(i + 1).getY(),
                    nodes.get(i + 2).getX(), nodes.get(i + 2).getY());
        }

        if (!onlyFrame) {
            // Drops from the last node to the bottom edge, runs back along it to offsetX, and
            // closes up to the first node, enclosing the area under the wave.
            wavePath.lineTo(nodes.get(i).getX(), viewHeight);

            wavePath.lineTo(offsetX, viewHeight);

            wavePath.close();

        }

        if (bgWave != null) {
            // The background is drawn unclipped at its intrinsic bounds, behind the wave.
            bgWave.draw(canvas);

        }
        // save and restore confine the wave clip to the foreground so later drawing is not
        // clipped.
        canvas.save();
        canvas.clipPath(wavePath);
        canvas.clipRect(0, 0, viewWidth, viewHeight, Region.Op.INTERSECT);
        if (fgWave != null) {
            fgWave.draw(canvas);
        } else {
            canvas.drawPath(wavePath, wavePaint);

        }

        canvas.restore();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (bgWave != null) {
            // With a background drawable the view takes its intrinsic size and ignores the
            // parent's measure specs.
            setMeasuredDimension(bgWave.getIntrinsicWidth(), bgWave.getIntrinsicHeight());

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        // Nodes are rebuilt only when the measured size changes; repeated measures at the same
        // size keep the running animation state.
        if (viewHeight != getMeasuredHeight() || viewWidth != getMeasuredWidth()) {

            nodes.clear();
            viewHeight = getMeasuredHeight();
            viewWidth = getMeasuredWidth();
            centerY = viewHeight;

            // For a width of 90 this gives amplitude 20 and length 360.
            amplitude = viewWidth / 4.5f;
            length = viewWidth * 4;
            offsetX = -length;
            // For any nonzero width, viewWidth / length is 0.25, so xFloat is 0.75, rounds to 1,
            // and nine nodes are built from -length to +length.
            double xFloat = viewWidth / length + .5;
            int wholeNode = (int) Math.round(xFloat);
            for (int i = 0; i < wholeNode * 4 + 5; i++) {
                float x = length * i / 4 - length;
                float y = 0;
                switch (i % 4) {
                    case 0:
                        y = centerY;
                        break;

                    case 1:
                        y = centerY + amplitude;
                        break;
                    case 2:
                        y = centerY;
                        break;
                    case 3:
                        y = centerY - amplitude;
                        break;
                    default:
                        break;
                }
                nodes.add(new WavePoint(x, y));
            }

        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (View.VISIBLE == visibility) {
            startWave();

        } else {
            stopWave();
        }

    }

    /**
     * Mutable point that waveRunnable moves in place each tick instead of allocating new ones.
     */
    class WavePoint {
        public float x;

        public float y;

        public WavePoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;

        }

    }

}
