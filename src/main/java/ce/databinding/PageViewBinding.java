/*
 * Abstract base for the image-viewer binding. It receives the views already located by the
 * subclass, keeps six of them in final fields, and holds the ImageShowViewModel that subclasses
 * assign through setViewModel. The views are non-null by annotation, and the view model may be
 * null.
 */
package ce.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.imageshow.ImageShowViewModel;

import com.photoview.PhotoViewPager;
import com.velrator.base.view.text.ColorfulTextView;

public abstract class PageViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ColorfulTextView colorfulText;

  @NonNull
  public final ImageView previousImage;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final PhotoViewPager pager;

  @Bindable
  public ImageShowViewModel viewModel;

  public PageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTopBar, ImageView coverImage, TextView titleText,
      ColorfulTextView colorfulText, ImageView previousImage, ImageView nextImage,
      PhotoViewPager pager) {
    // _localFieldCount tells the base class how many observables the subclass may register. The
    // image-viewer subclass passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.colorfulText = colorfulText;
    this.previousImage = previousImage;
    this.nextImage = nextImage;
    this.pager = pager;
  }

  public abstract void setViewModel(@Nullable ImageShowViewModel viewModel);

  @Nullable
  public ImageShowViewModel getViewModel() {
    return viewModel;
  }
}
