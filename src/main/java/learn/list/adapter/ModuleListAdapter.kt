/*
 * Shows learning-center modules in rows that all use one layout and one holder type. Each row
 * shows the module's icon and title, and a badge whose form depends on the runtime type of badge:
 * a String gives a text badge, an Int a count badge, and anything else, including null, hides it.
 */
package learn.list.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.info.DensityUtil
import app.me.R
import app.recycler.ClickableListAdapter
import app.recycler.ClickableListAdapter.ClickableViewHolder
import learn.center.LearnCenterModule
import com.velrator.base.view.badge.StrokeBadgeView

class ModuleListAdapter(context: Context, list: List<LearnCenterModule<out Any>>) :
    ClickableListAdapter<LearnCenterModule<out Any>>(context, list) {

    /**
     * Every module uses lc_item_module, so viewType is ignored.
     */
    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.lc_item_module
    }

    override fun createViewHolder(
        itemView: View,
        viewType: Int
    ): ClickableViewHolder<LearnCenterModule<out Any>> {
        return ModuleHolder(itemView)
    }

    class ModuleHolder(itemView: View) :
        ClickableViewHolder<LearnCenterModule<out Any>>(itemView) {

        override fun setupViews(context: Context) {}

        /**
         * A null module leaves the row as the previous bind of this recycled holder left it.
         */
        override fun bindItem(context: Context, module: LearnCenterModule<out Any>?) {
            module?.let { //处理数据渲染
                itemView.findViewById<ImageView>(R.id.cl_modul_icon)
                    .setImageResource(it.moduleInfo.iconRes)
                itemView.findViewById<TextView>(R.id.cl_modul_name).setText(it.moduleInfo.title)
                // Both show paths set the badge visible again, so a recycled row whose badge was
                // hidden for a previous module gets it back.
                when(it.badge){
                     is String->{ //文字标签
                         showTextBadge()
                    }
                    is Int->{ //数字标签
                    showCountBadge()
                    }
                    else ->{ //无标签
                        hideTag()
                    }
                }
            }
        }

        fun hideTag() {
            itemView.findViewById<StrokeBadgeView>(R.id.cl_modul_tag).visibility = View.GONE
        }

        /**
         * Count badges use measure mode 1, a 2dp top margin and a 7dp right margin, changed on the
         * existing layout params object. The as Int cast mirrors the is Int branch that calls
         * this.
         */
        fun showCountBadge() {
            itemView.findViewById<StrokeBadgeView>(R.id.cl_modul_tag).setMeasureMode(
                1
            )
            itemView.findViewById<StrokeBadgeView>(R.id.cl_modul_tag).visibility = View.VISIBLE
            itemView.findViewById<StrokeBadgeView>(R.id.cl_modul_tag)
                .setBadgeCount(item.badge as Int)
            val layoutParams =
                itemView.findViewById<StrokeBadgeView>(R.id.cl_modul_tag).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, DensityUtil.dp2px(2F), DensityUtil.dp2px(7F), 0)
        }

        /**
         * Text badges use measure mode 2 and a zero right margin, so a row that showed a count
         * before loses its 7dp right inset.
         */
        fun showTextBadge() {
            itemView.findViewById<StrokeBadgeView>(R.id.cl_modul_tag).setMeasureMode(
                2
            )
            itemView.findViewById<StrokeBadgeView>(R.id.cl_modul_tag).visibility = View.VISIBLE
            val layoutParams =
                itemView.findViewById<StrokeBadgeView>(R.id.cl_modul_tag).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, DensityUtil.dp2px(2F), 0, 0)
            itemView.findViewById<StrokeBadgeView>(R.id.cl_modul_tag)
                .setBadgeText(item.badge as String)
        }
    }
}
