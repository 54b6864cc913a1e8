/*
 * Data binding for a user-centre settings screen: it finds the views under the root, pushes
 * view-model LiveData into the avatar, text views and third setting item, and routes clicks to a
 * fragment. Setters and LiveData change callbacks only set bits in dirtyFlags and ask for a
 * rebind. executeBindings takes and clears those bits under the object lock, re-registers
 * observers for the affected LiveData, reads their values and updates only the views whose bits
 * were set. Each click listener carries a numeric id that onClick maps to a fragment method.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.callback.ClickListener;
import app.color.BindingVariables;
import app.color.ViewIds;
import app.info.BindingAdapters;
import app.profile.UserCenterFragment;
import app.profile.UserCenterViewModel;

import com.velrator.base.view.AsyncImageViewV2;
import com.velrator.base.view.ImageView;
import com.velrator.base.view.NestedScrollView;
import com.velrator.base.view.setting.SimpleSettingItem;
import com.velrator.base.view.text.TextView;

public class SettingsFragmentBinding extends BaseSettingBinding implements ClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    static {
        indexByViewId.put(ViewIds.nsv_content, 11);
        indexByViewId.put(ViewIds.iv_top_bg, 12);
        indexByViewId.put(ViewIds.ll_service, 13);
        indexByViewId.put(ViewIds.ll_learning, 14);
        indexByViewId.put(ViewIds.ll_other, 15);
        indexByViewId.put(ViewIds.v_patch, 16);
        indexByViewId.put(ViewIds.fl_bar, 17);
    }

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final SimpleSettingItem settingFirst;

    @NonNull
    public final SimpleSettingItem settingSecond;

    @NonNull
    public final SimpleSettingItem settingThird;

    @NonNull
    public final SimpleSettingItem settingFourth;

    @NonNull
    public final SimpleSettingItem settingFifth;

    /**
     * The six listeners are built once in the constructor and attached to their views only on a
     * full rebind (bit 0x100).
     */
    @Nullable
    public final View.OnClickListener fifthClick;

    @Nullable
    public final View.OnClickListener thirdClick;

    @Nullable
    public final View.OnClickListener firstClick;

    @Nullable
    public final View.OnClickListener fourthClick;

    @Nullable
    public final View.OnClickListener secondClick;

    @Nullable
    public final View.OnClickListener bannerClick;

    /**
     * Bit layout: 0x1–0x20 are LiveData slots 0–5, 0x40 the listener, 0x80 the view model, 0x100 a
     * full rebind; starting at -1 marks everything dirty until the constructor's invalidateAll
     * sets it to 256.
     */
    public long dirtyFlags = -1;

    public SettingsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 18, includedLayouts, indexByViewId));
    }

    public SettingsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed LiveData slots, matching the cases 0–5 handled by
        // onFieldChange.
        super(bindingComponent, root, 6
                , (AsyncImageViewV2) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (FrameLayout) bindings[17]
                , (ImageView) bindings[12]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[13]
                , (NestedScrollView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (View) bindings[16]
        );
        // Clearing the tags left on bound views keeps them from being mapped again.
        this.avatarView.setTag(null);
        this.bannerLayout.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.settingFirst = (SimpleSettingItem) bindings[5];
        this.settingFirst.setTag(null);
        this.settingSecond = (SimpleSettingItem) bindings[6];
        this.settingSecond.setTag(null);
        this.settingThird = (SimpleSettingItem) bindings[7];
        this.settingThird.setTag(null);
        this.settingFourth = (SimpleSettingItem) bindings[8];
        this.settingFourth.setTag(null);
        this.settingFifth = (SimpleSettingItem) bindings[9];
        this.settingFifth.setTag(null);
        this.descriptionView.setTag(null);
        this.subtitleView.setTag(null);
        this.descriptionAltView.setTag(null);
        setRootTag(root);
        // listeners
        this.fifthClick = new ClickListener(this, 6);
        this.thirdClick = new ClickListener(this, 4);
        this.firstClick = new ClickListener(this, 2);
        this.fourthClick = new ClickListener(this, 5);
        this.secondClick = new ClickListener(this, 3);
        this.bannerClick = new ClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings reads every value and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: 0x100 is part of every mask in executeBindings, so one
            // full pass covers all earlier bits.
            dirtyFlags = 256;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration; slot n marks bit 1 << n, and
     * unknown slots return false so no rebind is scheduled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1:
                return onChangeSubtitle((LiveData<String>) object, fieldId);
            case 2:
                return onChangeHint((LiveData<String>) object, fieldId);
            case 3:
                return onChangeCount((LiveData<Integer>) object, fieldId);
            case 4:
                return onChangeDescription((LiveData<String>) object, fieldId);
            case 5:
                return onChangeEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (_all) marks the field dirty; returning true tells the base class
     * to schedule a rebind, so a title change sets 0x1 and later refreshes the third item's value
     * text.
     */
    public final boolean onChangeTitle(LiveData<String> title, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 shares the avatar read block with the count bit 0x8, so a change to either reloads
     * the avatar with both values.
     */
    public final boolean onChangeSubtitle(LiveData<String> subtitle, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 refreshes subtitleView only.
     */
    public final boolean onChangeHint(LiveData<String> hint, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 re-reads both avatar inputs, because bindImageUrl takes the URL and the count
     * together.
     */
    public final boolean onChangeCount(LiveData<Integer> count, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 updates descriptionView and descriptionAltView together.
     */
    public final boolean onChangeDescription(LiveData<String> description, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 refreshes the new-value marker on the third setting item.
     */
    public final boolean onChangeEnabled(LiveData<Boolean> enabled, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false for ids other than listener and viewModel so the caller knows the variable was
     * not taken; a value of the wrong type throws ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.listener == variableId) {
            setListener((UserCenterFragment) variable);
        } else if (BindingVariables.viewModel == variableId) {
            setViewModel((UserCenterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x40 is not in any mask in executeBindings; the fragment is read when a click arrives,
     * so a new listener takes effect without rebinding views.
     */
    @Override
    public void setListener(@Nullable UserCenterFragment listener) {
        this.fragment = listener;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.listener);
        super.requestRebind();
    }

    /**
     * Bit 0x80 is in every view-model mask, so a new model re-registers all six LiveData slots; a
     * null model clears them and pushes null, 0 and false into the views.
     */
    @Override
    public void setViewModel(@Nullable UserCenterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a change that arrives during binding
        // sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserCenterViewModel viewModel = this.viewModel;
        String viewModelTitle = null;
        String viewModelSubtitle = null;
        int viewModelCount = 0;
        String viewModelHint = null;
        String viewModelDescription = null;
        LiveData<Integer> viewModelCountLiveData = null;
        LiveData<Boolean> viewModelEnabledLiveData = null;
        boolean viewModelEnabledUnboxed = false;
        LiveData<String> viewModelHintLiveData = null;
        LiveData<String> viewModelDescriptionLiveData = null;
        LiveData<String> viewModelTitleLiveData = null;
        LiveData<String> viewModelSubtitleLiveData = null;

        // 0x1bf covers every LiveData bit, the view model and a full rebind but not 0x40, so a
        // pass started only by setListener reads nothing.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // Example: a title change sets 0x1, and 0x1 & 0x181 is non-zero, so only this block
            // and its matching apply block at 550 run.
            if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitleLiveData = viewModel.getPendingCommentText();
                }
                // Registering null clears any observer held in slot 0, so a missing view model
                // stops updates from the old LiveData.
                updateLiveDataRegistration(0, viewModelTitleLiveData);


                if (viewModelTitleLiveData != null) {
                    // read viewModel.title.getValue()
                    viewModelTitle = viewModelTitleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x18aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.avatarUrl
                    viewModelSubtitleLiveData = viewModel.getAvatarData();
                    // read viewModel.avatarRes
                    viewModelCountLiveData = viewModel.getDefaultAvatar();
                }
                updateLiveDataRegistration(1, viewModelSubtitleLiveData);
                updateLiveDataRegistration(3, viewModelCountLiveData);


                if (viewModelSubtitleLiveData != null) {
                    // read viewModel.avatarUrl.getValue()
                    viewModelSubtitle = viewModelSubtitleLiveData.getValue();
                }
                if (viewModelCountLiveData != null) {
                    // read viewModel.avatarRes.getValue()
                    viewModelCount = ViewDataBinding.safeUnbox(viewModelCountLiveData.getValue());
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hint
                    viewModelHintLiveData = viewModel.getAccountData();
                }
                updateLiveDataRegistration(2, viewModelHintLiveData);


                if (viewModelHintLiveData != null) {
                    // read viewModel.hint.getValue()
                    viewModelHint = viewModelHintLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescriptionLiveData = viewModel.getNickNameData();
                }
                updateLiveDataRegistration(4, viewModelDescriptionLiveData);


                if (viewModelDescriptionLiveData != null) {
                    // read viewModel.description.getValue()
                    viewModelDescription = viewModelDescriptionLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabledLiveData = viewModel.getHasPendingComments();
                }
                updateLiveDataRegistration(5, viewModelEnabledLiveData);


                if (viewModelEnabledLiveData != null) {
                    // read viewModel.enabled.getValue()
                    viewModelEnabledUnboxed = ViewDataBinding.safeUnbox(viewModelEnabledLiveData.getValue());
                }
            }
        }
        // Each apply block repeats the mask of its read block; if they differed, a view could
        // receive default values that were never read.
        if ((dirtyFlags & 0x18aL) != 0) {

            BindingAdapters.bindImageUrl(this.avatarView, viewModelSubtitle, viewModelCount);
        }
        // Only invalidateAll sets 0x100, so listeners are attached on full rebinds and not on each
        // data change.
        if ((dirtyFlags & 0x100L) != 0) {

            this.bannerLayout.setOnClickListener(this.bannerClick);
            this.settingFirst.setOnClickListener(this.firstClick);
            this.settingSecond.setOnClickListener(this.secondClick);
            this.settingThird.setOnClickListener(this.thirdClick);
            this.settingFourth.setOnClickListener(this.fourthClick);
            this.settingFifth.setOnClickListener(this.fifthClick);
        }
        // The blocks at 546 and 550 both update the third setting item, one for its new-value
        // marker and one for its value text.
        if ((dirtyFlags & 0x1a0L) != 0) {

            BindingAdapters.bindHasNewValue(this.settingThird, viewModelEnabledUnboxed);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            BindingAdapters.bindValueString(this.settingThird, viewModelTitle);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionView, viewModelDescription);
            TextViewBindingAdapter.setText(this.descriptionAltView, viewModelDescription);
        }
        // Hint bit 0x4, the view model or a full rebind updates subtitleView.
        if ((dirtyFlags & 0x184L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, viewModelHint);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Id 6: fifth setting item.
            case 6: {
                // localize variables for thread safety
                // fragment
                UserCenterFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.openAboutUs();
                }
                break;
            }
            // Id 4: third setting item.
            case 4: {
                // localize variables for thread safety
                // fragment
                UserCenterFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.openAppraiseList();
                }
                break;
            }
            // Id 2: first setting item.
            case 2: {
                // localize variables for thread safety
                // fragment
                UserCenterFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.openRenraDor();
                }
                break;
            }
            // Id 5: fourth setting item.
            case 5: {
                // localize variables for thread safety
                // fragment
                UserCenterFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.openProfileMain();
                }
                break;
            }
            // Id 3: second setting item.
            case 3: {
                // localize variables for thread safety
                // fragment
                UserCenterFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.openQingShop();
                }
                break;
            }
            // Id 1: banner layout.
            case 1: {
                // localize variables for thread safety
                // fragment
                UserCenterFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.openProfileEdit();
                }
                break;
            }
        }
    }
}
