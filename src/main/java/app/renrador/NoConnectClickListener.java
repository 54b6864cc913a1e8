/*
 * Dismisses the tapped dialog and nothing more; its shared instance is the do-not-connect button
 * of RenraDorModule's connection error dialog.
 */
package app.renrador;

import android.content.DialogInterface;

public final class NoConnectClickListener implements DialogInterface.OnClickListener {
   public static final NoConnectClickListener instance = new NoConnectClickListener();

   @Override
   public final void onClick(DialogInterface dialog, int id) {
      dialog.dismiss();
   }
}
