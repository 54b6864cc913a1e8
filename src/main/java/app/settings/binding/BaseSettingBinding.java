/*
 * Declares an abstract data binding for a user center layout, holding a view model and a fragment
 * as bindable variables and five view references. Subclasses supply the setters, and the
 * constructor keeps only some of the views it receives.
 */
package app.settings.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.profile.UserCenterFragment;
import app.profile.UserCenterViewModel;

import com.velrator.base.view.AsyncImageViewV2;
import com.velrator.base.view.ImageView;
import com.velrator.base.view.NestedScrollView;
import com.velrator.base.view.text.TextView;

public abstract class BaseSettingBinding extends ViewDataBinding {

    @Bindable
    public UserCenterViewModel viewModel;

    @Nullable
    public UserCenterViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable UserCenterViewModel viewModel);

    @Bindable
    public UserCenterFragment fragment;

    public abstract void setListener(@Nullable UserCenterFragment listener);

    @NonNull
    public final AsyncImageViewV2 avatarView;
    @NonNull
    public final ConstraintLayout bannerLayout;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView descriptionAltView;

    /**
     * Only five views are kept, some under other names: contentLayout becomes bannerLayout,
     * titleView becomes descriptionView and footerView becomes descriptionAltView; frameLayout,
     * imageView, the three layouts, scrollView and dividerView are passed in but not stored.
     */
    public BaseSettingBinding(Object bindingComponent, View root, int localFieldCount, AsyncImageViewV2 avatarView,ConstraintLayout contentLayout, FrameLayout frameLayout, ImageView imageView, LinearLayout layout1, LinearLayout layout2, LinearLayout layout3, NestedScrollView scrollView, TextView titleView, TextView subtitleView, TextView footerView, View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.bannerLayout = contentLayout;
        this.descriptionView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionAltView = footerView;
    }
}
