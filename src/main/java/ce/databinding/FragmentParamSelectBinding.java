/*
 * Binds a layout whose root is a ListView to an ImageShowDefaultViewModel. The view model is only
 * stored: setViewModel registers no observer, sets no bit and requests no rebind. executeBindings
 * writes no views and only clears the pending bits.
 */
package ce.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.imageshow.ImageShowDefaultViewModel;
import app.res2.BindingId;

public class FragmentParamSelectBinding extends ListViewBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  public long dirtyFlags = -1L;

  public FragmentParamSelectBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There is a single binding slot, the root ListView at index 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public FragmentParamSelectBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.ListView) bindings[0]
        );
    this.listView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full refresh and 0x1 an _all notification. Either keeps
        // hasPendingBindings true until executeBindings clears it.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only the viewModel id is accepted, and other ids return false. A value of another type fails
    // the cast.
    boolean variableSet = true;
    if (BindingId.viewModel == variableId) {
      setViewModel((ImageShowDefaultViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ImageShowDefaultViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((ImageShowDefaultViewModel) object, fieldId);
    }
    return false;
  }
  public final boolean onViewModelChanged(ImageShowDefaultViewModel viewModel, int fieldId) {
    if (fieldId == BindingId._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clears the bits under the same lock the setters use, so hasPendingBindings reads a
      // consistent value. There is no expression to evaluate.
      this.dirtyFlags = 0;
    }
  }
}
