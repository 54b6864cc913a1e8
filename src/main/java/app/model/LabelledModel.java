/*
 * View model that holds a label and a visibility flag as @Bindable fields read through getters.
 * This class has no setters and sends no change notifications.
 */
package app.model;

import android.content.Context;

import androidx.databinding.Bindable;

import app.exit.BaseViewModel;

public class LabelledModel extends BaseViewModel {
    @Bindable
    public String label;
    @Bindable
    public boolean    visible;

    public LabelledModel(Context context) {
        super(context);
    }

    public String getLabel() {
        return label;
    }

    public boolean isVisible() {
        return visible;
    }
}
