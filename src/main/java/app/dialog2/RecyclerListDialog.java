/*
 * Dialog setup for list content: after the base listeners are bound, it routes item clicks on
 * RecyclerDialog content to the ListDialogBuilder's item click listener, passing the dialog and
 * the clicked position.
 */
package app.dialog2;

import app.dialog.callback.ItemCallback;
import app.dialog.content.RecyclerDialog;

/**
 * Setup List Content Dialog
 */
public class RecyclerListDialog extends DialogSetup {

    public RecyclerListDialog(final DialogBuilder builder) {
        super(builder);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // Null content also fails the instanceof test, so it falls through to the exception below.
        if (content != null && content instanceof RecyclerDialog) {
            content.setListener(new ItemCallback() {
                @Override
                public void onItemClick(int pos) {
                    BaseDialog Dialog = RecyclerListDialog.this;
                    ListDialogBuilder builder;
                    // The builder is cast to ListDialogBuilder and its listener is looked up on
                    // every click, so a listener set after binding is still used; with no listener
                    // the click is ignored.
                    if (((builder = (ListDialogBuilder) Dialog.builder).itemClickListener != null))
                        builder.itemClickListener.onClick(Dialog, pos);
                }
            });
        } else {
            // Content that is not a RecyclerDialog, including null, is rejected with a
            // RuntimeException when the listeners are bound.
            throw new RuntimeException("Dialog Content no instance of CompDialogRecyclerContent");
        }
    }
}
