/*
 * Adds an item click listener to the general dialog builder and makes build() produce a
 * RecyclerListDialog, which reads that listener from this builder whenever an item is clicked.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Builder for list Dialog
 */
public class ListDialogBuilder extends DialogBuilder {
    public DialogInterface.OnClickListener itemClickListener;

    public ListDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public DialogSetup createDialog() {
        return new RecyclerListDialog(this);
    }


    /**
     * Returns this directly instead of going through refresh().
     */
    public ListDialogBuilder setItemClickListener(final DialogInterface.OnClickListener listener) {
        itemClickListener = listener;
        return this;
    }
}
