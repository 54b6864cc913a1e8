/*
 * Abstract base for a list-item binding with an image and a title. It holds a LabelledModel that
 * subclasses assign and rebind through setViewModel. Both views are handed in by the subclass at
 * construction and never change afterwards.
 */
package ce.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.LabelledModel;

public abstract class ItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @Bindable
  public LabelledModel viewModel;

  public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable LabelledModel viewModel);

  @Nullable
  public LabelledModel getViewModel() {
    return viewModel;
  }
}
