/*
 * Binds an image-viewer layout to an ImageShowViewModel. The layout holds a pager, a title,
 * page-index text, three image buttons and a top bar. setViewModel or a property notification sets
 * bits in dirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the lock, reads only the getters whose bits are set and writes the matching views. Clicks go
 * through three reusable listener holders that forward to the view model after a fast-click check.
 */
package ce.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import app.imageshow.ImageShowViewModel;
import app.info.BindingAdapters;
import app.info.FastClickGuard;
import app.res2.BindingId;
import app.res2.StringRes2;
import app.res2.ViewIds;

public class FragmentDefImageShowBinding extends PageViewBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The top bar has no binding expression but is still collected by id, into slot 7 of the
   * bindings array.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.cl_top_bar, 7);
  }

  /**
   * Listener holders are created on the first bind with a view model and reused afterwards, so a
   * rebind only swaps the view model they point to.
   */
  public DoClickListener doClickListener;

  public LiveClickListener liveClickListener;

  public PageClickListener pageClickListener;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Pending-update bits: 0x1 means the view model was replaced or all its properties changed, 0x2
   * the current index, 0x4 showPageIndex, 0x8 supportDelete, 0x10 supportSave, 0x20 loading and
   * 0x40 a full refresh. The constructor's invalidateAll replaces the initial -1 with 0x40.
   */
  public long dirtyFlags = -1L;

  public FragmentDefImageShowBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public FragmentDefImageShowBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots filled by mapBindings: 0 root frame, 1 pager, 2 colorfulText, 3 nextImage, 4
    // previousImage, 5 titleText, 6 coverImage, 7 top bar. The 1 is the number of observable local
    // fields.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (com.velrator.base.view.text.ColorfulTextView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (com.photoview.PhotoViewPager) bindings[1]
        );
    // Clears the tags that mapBindings used to locate each view.
    this.coverImage.setTag(null);
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.colorfulText.setTag(null);
    this.previousImage.setTag(null);
    this.nextImage.setTag(null);
    this.pager.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The bits are assigned rather than OR-ed because 0x40 alone matches every mask in
        // executeBindings, so bits already pending are covered.
        dirtyFlags = 0x40L;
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
    // Only the viewModel id is accepted, and any other id returns false with nothing changed. A
    // value of another type fails the cast with ClassCastException.
    boolean variableSet = true;
    if (BindingId.viewModel == variableId) {
      setViewModel((ImageShowViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ImageShowViewModel viewModel) {
    // Registers the new view model as local field 0, in place of the old one, so its property
    // notifications arrive in onFieldChange with id 0.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x1 is part of every mask in executeBindings, so a new view model causes all
      // properties to be reread.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingId.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only registered observable. The return value tells the base class
    // whether to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((ImageShowViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Maps a property id to its dirty bit. Ids not listed return false, so changes to the title, the
   * group size or the listeners show up only through bit 0x1. Example: a currentIndexInGroup
   * notification sets 0x2, which matches only the 0x43 mask, so just the index text is rebuilt.
   */
  public final boolean onViewModelChanged(ImageShowViewModel viewModel, int fieldId) {
    if (fieldId == BindingId._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BindingId.currentIndexInGroup) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BindingId.showPageIndex) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BindingId.supportDelete) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BindingId.supportSave) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BindingId.loading) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Takes a snapshot of the bits and clears them under the lock. A notification arriving while
    // the views are written then sets fresh bits for the next pass and is not lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ImageShowViewModel viewModel = this.viewModel;
    java.lang.String viewModelTitle = null;
    java.lang.String currentIndexInTotalText;
    DoClickListener viewModelOnSaveClick;
    LiveClickListener viewModelOnPageClick;
    PageClickListener viewModelOnRefreshClick;
    ViewPager.OnPageChangeListener viewModelPageChangeListener;
    int viewModelIsShowPageIndexViewVISIBLEViewGONE;
    int viewModelIsSupportDeleteViewVISIBLEViewGONE;
    int viewModelIsLoadingViewVISIBLEViewGONE;
    int viewModelIsSupportSaveViewVISIBLEViewGONE;

    // Each inner mask is the property's own bit plus 0x1 and 0x40. The defaults in the final else
    // are never written, because every later mask lies inside 0x7f.
    if ((dirtyFlags & 0x7fL) != 0) {
        if ((dirtyFlags & 0x45L) != 0) {
            boolean viewModelShowPageIndex = false;
            if (viewModel != null) {
                // read viewModel.isShowPageIndex()
                viewModelShowPageIndex = viewModel.isShowPageIndex();
            }
            if(viewModelShowPageIndex) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            // read ViewModel.isShowPageIndex() ? View.VISIBLE : View.GONE
            viewModelIsShowPageIndexViewVISIBLEViewGONE = ((viewModelShowPageIndex) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        else {
            viewModelIsShowPageIndexViewVISIBLEViewGONE = 0;
        }
        if ((dirtyFlags & 0x43L) != 0) {
            int viewModelCurrentGroupSize = 0;
            int viewModelCurrentIndexInGroup = 0;
            if (viewModel != null) {
                // read viewModel.getCurrentGroupSize()
                viewModelCurrentGroupSize = viewModel.getCurrentGroupSize();
                // read viewModel.getCurrentIndexInGroup()
                viewModelCurrentIndexInGroup = viewModel.getCurrentIndexInGroup();
            }
            // the page index is shown starting from 1
            viewModelCurrentIndexInGroup = (viewModelCurrentIndexInGroup) + (1);
            // Example: index 0 in a group of 5 passes 1 and 5 to the format string. A null view
            // model passes 1 and 0.
            currentIndexInTotalText = colorfulText.getResources().getString(StringRes2.format_int_current_in_total, viewModelCurrentIndexInGroup, viewModelCurrentGroupSize);
        }
        else {
            currentIndexInTotalText = null;
        }
        // The title and the four listeners are read only when there is a view model. Otherwise all
        // stay null, which clears the title and detaches the click and page-change handlers.
        if ((dirtyFlags & 0x41L) != 0 && viewModel != null) {
            // read viewModel.getTitle()
            viewModelTitle = viewModel.getTitle();
            if (this.doClickListener == null) {
                this.doClickListener = new DoClickListener();
            }
            viewModelOnSaveClick = this.doClickListener.bind(viewModel);
            if (this.liveClickListener == null) {
                this.liveClickListener = new LiveClickListener();
            }
            viewModelOnPageClick = this.liveClickListener.bind(viewModel);
            if (this.pageClickListener == null) {
                this.pageClickListener = new PageClickListener();
            }
            viewModelOnRefreshClick = this.pageClickListener.bind(viewModel);
            // read viewModel.getPageChangeListener()
            viewModelPageChangeListener = viewModel.getPageChangeListener();
        }
        else {
            viewModelPageChangeListener = null;
            viewModelOnSaveClick = null;
            viewModelOnPageClick = null;
            viewModelOnRefreshClick = null;
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // A null view model counts as not loading, so coverImage, whose visibility follows
            // isLoading, is hidden.
            boolean viewModelIsLoading = false;
            if (viewModel != null) {
                // read viewModel.isLoading()
                viewModelIsLoading = viewModel.isLoading();
            }
            if(viewModelIsLoading) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
            // read ViewModel.isLoading() ? View.VISIBLE : View.GONE
            viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        else {
            viewModelIsLoadingViewVISIBLEViewGONE = 0;
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // supportSave drives previousImage's visibility and supportDelete drives nextImage's.
            // Both default to false, and so to GONE, when there is no view model.
            boolean viewModelSupportSave = false;
            if (viewModel != null) {
                // read viewModel.isSupportSave()
                viewModelSupportSave = viewModel.isSupportSave();
            }
            if(viewModelSupportSave) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            // read ViewModel.isSupportSave() ? View.VISIBLE : View.GONE
            viewModelIsSupportSaveViewVISIBLEViewGONE = ((viewModelSupportSave) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        else {
            viewModelIsSupportSaveViewVISIBLEViewGONE = 0;
        }
        if ((dirtyFlags & 0x49L) != 0) {
            boolean viewModelSupportDelete = false;
            if (viewModel != null) {
                // read viewModel.isSupportDelete()
                viewModelSupportDelete = viewModel.isSupportDelete();
            }
            if(viewModelSupportDelete) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            // read ViewModel.isSupportDelete() ? View.VISIBLE : View.GONE
            viewModelIsSupportDeleteViewVISIBLEViewGONE = ((viewModelSupportDelete) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        else {
            viewModelIsSupportDeleteViewVISIBLEViewGONE = 0;
        }
    }
    else {
        currentIndexInTotalText = null;
        viewModelPageChangeListener = null;
        viewModelOnSaveClick = null;
        viewModelOnPageClick = null;
        viewModelOnRefreshClick = null;
        viewModelIsLoadingViewVISIBLEViewGONE = 0;
        viewModelIsShowPageIndexViewVISIBLEViewGONE = 0;
        viewModelIsSupportSaveViewVISIBLEViewGONE = 0;
        viewModelIsSupportDeleteViewVISIBLEViewGONE = 0;
    }
    // Each view is written only when its mask matched above, so a single property change touches
    // only the views that depend on it.
    if ((dirtyFlags & 0x61L) != 0) {
        this.coverImage.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x41L) != 0) {
        // coverImage forwards to onPageClick, previousImage to onSaveClick and nextImage to
        // onRefreshClick. A null listener removes the click handler.
        this.coverImage.setOnClickListener(viewModelOnPageClick);
        TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        this.previousImage.setOnClickListener(viewModelOnSaveClick);
        this.nextImage.setOnClickListener(viewModelOnRefreshClick);
        BindingAdapters.bindOnPageChange(this.pager, viewModelPageChangeListener);
    }
    if ((dirtyFlags & 0x43L) != 0) {
        TextViewBindingAdapter.setText(this.colorfulText, currentIndexInTotalText);
    }
    if ((dirtyFlags & 0x45L) != 0) {
        this.colorfulText.setVisibility(viewModelIsShowPageIndexViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x51L) != 0) {
        this.previousImage.setVisibility(viewModelIsSupportSaveViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x49L) != 0) {
        this.nextImage.setVisibility(viewModelIsSupportDeleteViewVISIBLEViewGONE);
    }
  }
  // Listener Stub Implementations
  public static class PageClickListener implements android.view.View.OnClickListener{
    /**
     * Holds the view model that nextImage clicks are forwarded to through onRefreshClick.
     */
    public ImageShowViewModel value;
    /**
     * Stores the view model and returns null for a null one, so setOnClickListener receives null
     * and the view stops handling clicks.
     */
    public PageClickListener bind(ImageShowViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Avoid duplicate click on 500
      if(FastClickGuard.isFastClick(this.toString() + arg0.toString(), 500L) ){
        // A click that the guard reports as fast for this listener-and-view key, within the 500L
        // window, is dropped before reaching the view model.
        return;
      }
      this.value.onRefreshClick(arg0);
    }
  }
  /**
   * Forwards coverImage clicks to onPageClick under the same guard and null rules as
   * PageClickListener.
   */
  public static class LiveClickListener implements android.view.View.OnClickListener{
    public ImageShowViewModel value;
    public LiveClickListener bind(ImageShowViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Avoid duplicate click on 500
      if(FastClickGuard.isFastClick(this.toString() + arg0.toString(), 500L) ){
        return;
      }
      this.value.onPageClick(arg0);
    }
  }
  /**
   * Forwards previousImage clicks to onSaveClick under the same guard and null rules.
   */
  public static class DoClickListener implements android.view.View.OnClickListener{
    public ImageShowViewModel value;
    public DoClickListener bind(ImageShowViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Avoid duplicate click on 500
      if(FastClickGuard.isFastClick(this.toString() + arg0.toString(), 500L) ){
        return;
      }
      this.value.onSaveClick(arg0);
    }
  }
}
