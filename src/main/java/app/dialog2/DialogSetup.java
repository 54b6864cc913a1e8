/*
 * Dialog built by DialogBuilder that passes the builder's message and divider setting to the
 * sections BaseDialog has bound.
 */
package app.dialog2;

import app.dialog.content.FooterDialog;
import app.dialog.content.MessageDialog;

public class DialogSetup extends BaseDialog {

    public DialogSetup(DialogBuilder builder) {
        super(builder);
    }

    /**
     * Runs inside the BaseDialog constructor, after the sections are assigned. cancelable2 drives
     * both the upper divider and the divider update.
     */
    @Override
    public void bindListeners() {
        super.bindListeners();

        if (content  != null && content instanceof MessageDialog) {
            MessageDialog dialog = ((MessageDialog) content );
            dialog.setMessage(((DialogBuilder) builder).message);
        }

        if (buttons != null && buttons instanceof FooterDialog) {
            FooterDialog dialog = ((FooterDialog) buttons);
            dialog.setUpDividerVisible(((DialogBuilder) builder).cancelable2);
            dialog.updateDividers(((DialogBuilder) builder).cancelable2);
        }
    }

}
