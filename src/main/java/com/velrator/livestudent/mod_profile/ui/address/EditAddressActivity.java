/*
 * Hosts an address preview fragment full screen and returns the address the user confirms to the
 * caller. onCreate sets the layout, and setupFragment then builds the fragment, gives it the
 * launch extras or saved state, and wires its callbacks. When the fragment asks to edit the detail
 * text, EditAddressInputActivity opens under request code 11, and the address it returns goes back
 * into the fragment. When the fragment reports a final result, the activity finishes with
 * RESULT_OK, carrying the combined address and its id.
 */
package com.velrator.livestudent.mod_profile.ui.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ce.profile.address.AddressPreviewFragment;
import app.base.BaseActivity;
import app.color.LayoutIds;
import app.color.ViewIds;
import app.grade.Address;

/**
 * 地址管理的编辑界面
 *
 */
public class EditAddressActivity extends BaseActivity {
    public AddressPreviewFragment addressFragment;

    public static void launchInput(EditAddressActivity activity, String detailAddress) {
        activity.startInputActivity(detailAddress);
    }

    public final void setupFragment(Bundle savedInstanceState) {
        addressFragment = new AddressPreviewFragment();

        Intent data = getIntent();
        if (data != null) {
            // Launch extras take priority, and saved state is used only when there is no intent at
            // all.
            addressFragment.setArguments(data.getExtras());
        } else if (savedInstanceState != null) {
            addressFragment.setArguments(savedInstanceState);
        }

        addressFragment.setListener(new AddressPreviewFragment.PreviewCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onAddressResult(Address address, String detailAddress, long addressId) {
                Intent data = new Intent();
                // The new detail is the picked detail joined directly to the typed detail with no
                // separator, so "Main St" and "Room 3" give "Main StRoom 3".
                Address a = new Address(address.detail + detailAddress,
                        address.latLng, address.city, address.district);
                data.putExtra("address", a);
                data.putExtra("address_id", addressId);
                setResult(Activity.RESULT_OK, data);
                finish();
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onAddressText(String oldDetailAddress) {
                launchInput(EditAddressActivity.this, oldDetailAddress);
            }
        });

        fragmentHelper.add(addressFragment, false);
    }

    public final void startInputActivity(String oldDetailAddress) {
        Intent it = new Intent(this, EditAddressInputActivity.class);
        it.putExtra("param_address_detail", oldDetailAddress);
        // Request code 11 must match the check in onActivityResult, or the returned address is
        // ignored.
        startActivityForResult(it, 11);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 11) {
            // Any returned intent with data updates the fragment, whatever the result code, and an
            // empty detail string is passed with the address.
            if (addressFragment != null && data != null) {
                Address addr = data.getParcelableExtra("address");
                addressFragment.setAddress(addr, "");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_full_screen_fragment);
        initFragmentContainer(ViewIds.full_screen_fragment_container);

        setupFragment(savedInstanceState);
    }
}
