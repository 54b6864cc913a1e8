/*
 * Dismisses the tapped dialog; its single shared instance is the button listener for the
 * battery-low tip shown by RenraDorModule.
 */
package app.renrador;

import android.content.DialogInterface;

public final class BatteryTipClickListener implements DialogInterface.OnClickListener {
   public static final BatteryTipClickListener instance = new BatteryTipClickListener();

   @Override
   public final void onClick(DialogInterface dialog, int id) {
      dialog.dismiss();
   }
}
