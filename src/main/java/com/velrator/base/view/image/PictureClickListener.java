/*
 * Click handler for one picture cell in a SelectPictureViewV2 grid. Clicks repeated within 500 ms
 * are dropped; otherwise it opens the owning view's full-screen preview. The Token passed to the
 * constructor is not kept.
 */
package com.velrator.base.view.image;

import android.view.View;

import app.info.FastClickGuard;
import app.messages.Token;

public final class PictureClickListener
        implements
        View.OnClickListener {

    public final SelectPictureViewV2.PictureAdapter.PictureViewHolder holder;

    @Override
    public final void onClick(View view) {
        if (FastClickGuard.isFastClick(this + view.toString(), 500L)) {
            return;
        }
        // Subtracting the header count turns the adapter position into an index into the item
        // list.
        this.holder.getPictureView().previewImage(this.holder.getAdapterPosition()
                - this.holder.getPictureView().getHeaderChildCount());
    }

    public PictureClickListener(Token item,
            SelectPictureViewV2.PictureAdapter.PictureViewHolder holder) {
        this.holder = holder;
    }
}
