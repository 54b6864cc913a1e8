/*
 * A view model for the image screen that adds nothing to BaseViewModel beyond its constructor.
 */
package app.imageshow;

import android.content.Context;

import app.exit.BaseViewModel;

public class ImageShowDefaultViewModel extends BaseViewModel {

    public ImageShowDefaultViewModel(Context context) {
        super(context);
    }
}
