/*
 * Binds one list row, a LinearLayout with a title and an image, to a LabelledModel. Setting the
 * model, or an _all or label notification, sets dirtyFlags bits. executeBindings then writes the
 * label text. Unless only the label changed, it also writes the image visibility and the title's
 * selected state from isVisible.
 */
package ce.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.info.BindingAdapters;
import app.model.LabelledModel;
import app.res2.BindingId;

public class ItemParamSelectBinding extends ItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Bits: 0x1 means a new model or an _all notification, 0x2 a label change, and 0x4 a full
   * refresh from invalidateAll, which overwrites the initial -1.
   */
  public long dirtyFlags = -1L;

  public ItemParamSelectBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: root layout 0, title 1, image 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ItemParamSelectBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.imageView.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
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
    boolean variableSet = true;
    if (BindingId.viewModel == variableId) {
      setViewModel((LabelledModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LabelledModel viewModel) {
    // Ties the model to local field 0 so its notifications reach onFieldChange. The previous model
    // is unregistered.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingId.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((LabelledModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only _all and label are tracked. Any other notification, including a change of isVisible,
   * returns false and triggers no rebind.
   */
  public final boolean onViewModelChanged(LabelledModel viewModel, int fieldId) {
    if (fieldId == BindingId._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BindingId.label) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Takes and clears the bits under the lock, so notifications that arrive during the writes
      // queue a later pass.
      this.dirtyFlags = 0;
    }
    boolean viewModelVisible = false;
    int viewModelVisibleImageViewVISIBLEViewINVISIBLE = 0;
    java.lang.String viewModelLabel = null;
    LabelledModel viewModel = this.viewModel;

    // The label is reread for any pending bit. A null model leaves it null, which clears the
    // title.
    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
            // read viewModel.getLabel()
            viewModelLabel = viewModel.getLabel();
        }
        // Mask 0x5 excludes the label bit, so a label-only notification (0x2) skips this block and
        // the visibility writes below.
        if((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                // read viewModel.isVisible()
                viewModelVisible = viewModel.isVisible();
            }
            // INVISIBLE keeps the image's layout space while it is hidden. A null model hides it.
            if(viewModelVisible) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
            // read ViewModel.isVisible() ? View.VISIBLE : View.INVISIBLE
            viewModelVisibleImageViewVISIBLEViewINVISIBLE = ((viewModelVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        this.imageView.setVisibility(viewModelVisibleImageViewVISIBLEViewINVISIBLE);
        // The same flag, false for a null model, goes to bindSelected for the title.
        BindingAdapters.bindSelected(this.titleText, viewModelVisible);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, viewModelLabel);
    }
  }
}
