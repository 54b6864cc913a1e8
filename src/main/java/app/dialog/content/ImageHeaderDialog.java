/*
 * Header section with a close image. The constructor asks the subclass for the image and, if there
 * is one, forwards its clicks after a fast-click check to the listener when that listener is a
 * CloseCallback.
 */
package app.dialog.content;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.dialog.callback.CloseCallback;
import app.info.FastClickGuard;

/**
 * Head section with image and a close button.
 */
public abstract class ImageHeaderDialog extends DialogBase {

    public ImageView closeImage;

    public ImageHeaderDialog(Context context) {
        super(context);
        closeImage = createCloseImage();
        if (closeImage != null) {
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inside the anonymous class, this refers to the listener object, not the
                    // dialog, so the key is tied to this close handler and its view.
                    String hint = this + v.toString();
                    if (FastClickGuard.isFastClick(hint, 500L)) {
                        return;
                    }
                    if (listener != null && listener instanceof CloseCallback) {
                        ((CloseCallback) listener).onClose();
                    }
                }
            });
        }
    }

    public abstract ImageView createCloseImage();

    public ImageHeaderDialog setCloseImage(int imageResId) {
        // Ids of zero or below leave the image as it was; a positive id also makes the image
        // visible.
        if (imageResId > 0 && closeImage != null) {
            closeImage.setVisibility(View.VISIBLE);
            closeImage.setImageResource(imageResId);
        }
        return this;
    }
}
