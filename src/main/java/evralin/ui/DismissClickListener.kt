/*
 * Implements a dialog button listener that only dismisses its dialog.
 */
package evralin.ui

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
