/*
 * Previews a chosen Address with an editable detail line and a save menu item. The address, an
 * auto_add flag and an optional title come from the arguments, and setAddress can replace the
 * address later. On save, invalid locations are rejected. With autoAdd the address goes to
 * AddressManager, and resultListener delivers it only after a successful add of the same instance.
 * Otherwise it is delivered at once with id 0. deliverAddress unregisters the listener and passes
 * the address, detail text and id to the PreviewCallback.
 */
package ce.profile.address;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.base.BaseFragment;
import app.color.ColorRes2;
import app.color.LayoutRes;
import app.color.ProfileMenuIds;
import app.color.StringIds;
import app.color.ViewIds;
import app.base.BaseFragment;
import app.grade.Address;
import app.grade.SavedAddress;
import app.info.FastClickGuard;
import app.info.LocationUtils;
import app.resources.AddressManager;
import ce.input.LimitTextWatcher;
import app.toast.ToastUtil;

import com.velrator.base.view.setting.SettingEditTextValueItem;
import com.velrator.base.view.setting.SimpleSettingItem;

/**
 * 地址预览Fragment
 */

public class AddressPreviewFragment extends BaseFragment implements View.OnClickListener {

    public Address address;
    public SimpleSettingItem addressView;
    public SettingEditTextValueItem detailView;

    /**
     * True sends the address to AddressManager on save; false delivers it to the callback right
     * away with id 0.
     */
    public boolean autoAdd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.profile_fragment_edit_new_address_preview, container, false);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(ProfileMenuIds.profile_menu_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == ViewIds.menu_save_item) {
            // Returning false here skips the superclass handling for an invalid location.
            if (!LocationUtils.isValidLocation(address)) {
                ToastUtil.show(StringIds.profile_maps_are_positioning_or_location_error);
                return false;
            }
            if (autoAdd) {
                AddressManager.getInstance().addAddress(address);
            } else {
                deliverAddress(address, 0);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        // Registered for the view's lifetime; it is removed in onDestroyView or as soon as
        // deliverAddress runs.
        AddressManager.getInstance().addListener(resultListener);

        addressView = (SimpleSettingItem) view.findViewById(ViewIds.ssi_address_location);
        addressView.setOnClickListener(this);

        detailView = (SettingEditTextValueItem) view.findViewById(ViewIds.etitem_address_detail);

        setMenuVisibility(true);

        setTitleColor(getResources().getColor(ColorRes2.blue_00aafa));
        ViewTreeObserver vto = addressView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the alignment runs only once, after layout has given the
                // address title its width.
                addressView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                detailView.setTitleMinWidth(addressView.getTitleWidth());
            }
        });

        detailView.setLimitedTextWatcher(new LimitTextWatcher(128, LimitTextWatcher.InputMode.NO_EMOJI));

        Bundle args = getArguments();
        if (args != null) {
            address = args.getParcelable("address");
            // auto_add defaults to false when it is absent.
            autoAdd = args.getBoolean("auto_add", false);

            String title = args.getString("title");
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
        }

        updateAddressView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AddressManager.getInstance().removeListener(resultListener);
    }

    @Override
    public void onClick(View view) {
        if (FastClickGuard.isFastClick(this + view.toString(), 500)) {
            return;
        }
        if (view.getId() == ViewIds.ssi_address_location) {
            if (listener != null && listener instanceof PreviewCallback) {
                String text = addressView.getValue().toString();
                ((PreviewCallback) listener).onAddressText(text);
            }
        }
    }

    public void setAddress(Address a, String adcode) {
        address = a;

        updateAddressView();
    }

    public void updateAddressView() {
        // Only a non-empty detail updates the row; it also asks the window to show the keyboard
        // and to pan rather than resize.
        if (address != null && !TextUtils.isEmpty(address.detail)) {
            addressView.setText(address.detail);
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    public final void deliverAddress(Address address, long addressId) {
        // The listener is dropped before the callback, so later add results no longer reach this
        // fragment.
        AddressManager.getInstance().removeListener(resultListener);

        if(listener != null && listener instanceof PreviewCallback) {
            ((PreviewCallback) listener).onAddressResult(address, detailView.getValue().toString(), addressId);
        }
    }

    public AddressManager.AddressListener resultListener = new AddressManager.AddressListener() {
        @Override
        public void onAdded(int retCode, SavedAddress addressResponse) {
            super.onAdded(retCode, addressResponse);
            // Success needs code 0 and a response carrying the very Address instance saved here;
            // any other outcome, including a result for another instance, shows the failure toast.
            if (retCode == 0 && null != addressResponse && address == addressResponse.getAddress()) {
                deliverAddress(addressResponse.getAddress(), addressResponse.getAddressId());
            } else {
                ToastUtil.show(StringIds.profile_add_address_faile);
            }
        }
    };

    /**
     * 地址预览回调
     */
    public interface PreviewCallback extends BaseFragment.FragmentListener {

        /**
         * 点击文字详情回调
         *
         * @param text 文字详情
         */
        void onAddressText(String text);

        /**
         * 地址添加结果回调
         *
         * @param address   添加地址
         * @param detail    详情
         * @param addressId 地址ID
         */
        void onAddressResult(Address address, String detail, long addressId);
    }

}
