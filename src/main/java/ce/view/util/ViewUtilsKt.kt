@file:JvmName("ViewUtilsKt")

package ce.view.util

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Px

/**
 * Extension to set a view to [View.VISIBLE] or [View.GONE].
 * @param visible `true` is visible or `false` is gone
 */
fun View.visibleOrGone(visible: Boolean) {
    if (visible) {
        ViewUtils.resetLayout(this)
    } else {
        ViewUtils.hide(this)
    }
}

/**
 * Extension to set a view to [View.VISIBLE] or [View.INVISIBLE].
 * @param visible `true` is visible or `false` is invisible
 */
fun View.visibleOrInvisible(visible: Boolean) {
    if (visible) {
        ViewUtils.resetLayout(this)
    } else {
        ViewUtils.makeInvisible(this)
    }
}

/**
 * Extension to determine whether a view `isVisible`.
 * @see View.VISIBLE
 */
val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

/**
 * Extension to set a view `to` [View.VISIBLE].
 */
fun View.visible() {
    this.visibility = View.VISIBLE
}

/**
 * Extension to set a view `to` [View.INVISIBLE].
 */
fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * Extension to set a view `to` [View.GONE].
 */
fun View.gone() {
    this.visibility = View.GONE
}

/**
 * Extension to set margins in pixels on a view whose layout params are
 * [ViewGroup.MarginLayoutParams]; does nothing for a null view.
 */
fun View?.setMargins2(@Px left: Int, @Px top: Int, @Px right: Int, @Px bottom: Int) {
    // Views with any other layout params type are left unchanged.
    if (this != null && this.layoutParams is ViewGroup.MarginLayoutParams) {
        val params = this.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(left, top, right, bottom)
        // Changing the params object in place does not by itself start a layout pass, so one is
        // requested.
        this.requestLayout()
    }
}
