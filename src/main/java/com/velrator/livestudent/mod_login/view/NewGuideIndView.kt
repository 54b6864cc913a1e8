/*
 * Draws a row of three rounded indicators and animates the selection from one to another. The
 * selected indicator is drawn as an opaque 20dp pill and the others as faint 5dp dots. animateTo
 * sets previousIndex and currentIndex and runs a 350 ms animation of offset between them. On each
 * frame, onDraw widens and brightens both indicators according to how close offset is to each
 * index. onMeasure fixes the size at 40dp by 5dp and sets the paint color.
 */
package com.velrator.livestudent.mod_login.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.info.DensityUtil
import kotlin.math.abs

class NewGuideIndView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Dot radius of 2.5dp in pixels. At density 3 that is 7.5 px, so an idle dot is 5dp wide.
         */
        private val radius = DensityUtil.getDensity() * 2.5f
    }
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var currentIndex = 0
    private var previousIndex = 0
    /**
     * Animated position between previousIndex and currentIndex. Whole numbers fall exactly on an
     * indicator.
     */
    private var offset = 0f

    private var animator: ValueAnimator? = null
    private val rect = RectF()

    fun animateTo(index: Int) {
        // When idle, previousIndex equals currentIndex, so asking again for the shown index does
        // nothing.
        if (index == previousIndex) {
            return
        }

        animator?.let {
            if (it.isRunning) {
                // end() jumps to the final value and runs onAnimationEnd. That sets previousIndex
                // to the old target, so the next animation starts from there.
                it.end()
            }
        }

        previousIndex = currentIndex
        currentIndex = index

        animator = ObjectAnimator.ofFloat(previousIndex.toFloat(), currentIndex.toFloat())
                .setDuration(350L)
                .apply {
                    addUpdateListener {
                        offset = it.animatedValue as Float
                        invalidate()
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // Once both indices are equal, onDraw only ever matches its first
                            // branch.
                            previousIndex = currentIndex
                        }
                    })
                    start()
                }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Exactly three indicators are drawn, indices 0 to 2.
        for (i in 0 .. 2) {
            val rectW = when {
                i == previousIndex -> {
                    // r is 1 when offset sits on the index and drops linearly. Going from 0 to 1
                    // at offset 0.25, index 0 gets r 0.75: alpha 210, width 5dp plus 11.25dp.
                    // Index 1 gets r 0.25: alpha 121.
                    val r = 1 - abs(previousIndex - offset)
                    paint.alpha = ((.3f + .7f * r) * 255).toInt()

                    radius * 2 + 15f * DensityUtil.getDensity() * r
                }
                i == currentIndex -> {
                    val r = 1 - abs(offset - currentIndex)
                    paint.alpha = ((.3f + .7f * r) * 255).toInt()

                    radius * 2 + 15f * DensityUtil.getDensity() * r
                }
                else -> {
                    paint.alpha = (.3f * 255).toInt()
                    radius * 2
                }
            }

            // Inactive dots are drawn as circles
            val rectH = if (i == previousIndex || i == currentIndex) height.toFloat() else radius * 2
            rect.set(0f, 0f,rectW, rectH)
            canvas?.drawRoundRect(rect, radius, radius, paint)

            // Each translate adds to the ones before it and leaves a 5dp gap before the next
            // indicator.
            canvas?.translate(rectW + 2 * radius, 0f)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        paint.color = Color.parseColor("#283D50")
        // Width 40dp is one 20dp pill, two 5dp dots and two 5dp gaps, plus 1 px. The measure specs
        // are ignored.
        setMeasuredDimension(DensityUtil.dipToPx(15 + 25f) + 1, DensityUtil.dipToPx(5f))
    }
}
