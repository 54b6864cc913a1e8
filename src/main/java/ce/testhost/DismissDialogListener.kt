/*
 * Click listener that dismisses the dialog it is attached to and ignores a null dialog.
 */
package ce.testhost

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        if (di != null) {
            di.dismiss()
        }
    }
}
