/*
 * A selectable adapter of strings whose rows are single-line TextViews built in code with 10dp of
 * top and bottom padding. The holder colors the row at selectedIndex with primary_student and
 * every other row white. bindItem casts itemView to TextView, so createItemView2 must keep
 * returning one.
 */
package app.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.recycler.ClickableListAdapter.ClickableViewHolder
import app.resource.ColorResources
import app.info.DensityUtil
import com.velrator.base.view.text.TextView

class TextListAdapter(context: Context, list: List<String>) : SelectableListAdapter<String>(context, list) {


    override fun createViewHolder(view: View): ClickableViewHolder<String> {
        return TextViewHolder(view)
    }

    override fun createItemView2(parent: ViewGroup?, viewType: Int): View {
        val textView = TextView(context)
        val padding = DensityUtil.dpToPx(context, 10f)
        textView.setPadding(0, padding, 0, padding)
        textView.setSingleLine()
        return textView
    }

    inner class TextViewHolder(view: View) : ClickableViewHolder<String>(view) {

        override fun setupViews(context: Context?) {

        }

        override fun bindItem(context: Context?, item: String?) {
            // A null item leaves the row's text and color unchanged.
            item?.let {
                (itemView as TextView).text = item
                var color = ColorResources.white
                // The color is chosen at bind time, so a row shows a new selection only after it
                // is bound again.
                if (adapterPosition == selectedIndex) {
                    color = ColorResources.primary_student
                }
                (itemView as TextView).setTextColor(ContextCompat.getColor(context!!, color))
            }
        }

    }
}
