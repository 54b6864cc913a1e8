/*
 * Abstract base for a binding whose only view is a ListView. It holds an ImageShowDefaultViewModel
 * that subclasses set through setViewModel and that getViewModel returns, possibly null.
 */
package ce.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.imageshow.ImageShowDefaultViewModel;

public abstract class ListViewBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  @Bindable
  public ImageShowDefaultViewModel viewModel;

  public ListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  public abstract void setViewModel(@Nullable ImageShowDefaultViewModel viewModel);

  @Nullable
  public ImageShowDefaultViewModel getViewModel() {
    return viewModel;
  }
}
