/*
 * A dialog type for upgrades. Its Builder sets a left-aligned message body and an
 * UpgradeConsoleView footer, and setProgress forwards to that footer.
 */
package app.upgrade;

import android.content.Context;
import android.view.Gravity;

import app.dialog.content.MessageDialog;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogSetup;

public class UpgradeDialog extends DialogSetup {


    public UpgradeDialog(DialogBuilder builder) {
        super(builder);
    }

    public void setProgress(int val){
        // Progress reaches the footer only when it is an UpgradeConsoleView; any other footer gets
        // no progress.
        if(buttons instanceof UpgradeConsoleView){
            UpgradeConsoleView console = (UpgradeConsoleView)buttons;
            console.setPercent(val);
        }
    }


    public static class Builder extends DialogBuilder {

        public Builder(Context context) {
            super(context);
            MessageDialog d = new MessageDialog(context);
            d.setMessageGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            setContent(d);
            setButtons(new UpgradeConsoleView(context));
        }

        @Override
        public DialogSetup createDialog() {
            // Creating an UpgradeDialog here is what the cast in UpgradeChecker.createDialog
            // relies on.
            return new UpgradeDialog(this);
        }
    }

}
