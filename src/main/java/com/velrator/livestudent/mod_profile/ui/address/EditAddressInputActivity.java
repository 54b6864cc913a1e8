/*
 * Hosts an address input fragment full screen and returns the address the user picks to the
 * calling activity, under the "address" extra with RESULT_OK.
 */
package com.velrator.livestudent.mod_profile.ui.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ce.profile.address.AddressInputFragment;
import app.base.BaseActivity;
import app.color.LayoutIds;
import app.color.ViewIds;
import app.grade.Address;

/**
 * 编辑地址-详细地址输入
 * 
 */
public class EditAddressInputActivity extends BaseActivity {
    public final void setupFragment(Bundle savedInstanceState) {
        Bundle data = null;
        if (getIntent() != null) {
            data = getIntent().getExtras();
        }
        // Saved state is used only when the launch intent has no extras, and the chosen bundle,
        // possibly null, becomes the fragment's arguments.
        if (data == null) {
            data = savedInstanceState;
        }

        AddressInputFragment frag = new AddressInputFragment();
        frag.setListener(new AddressInputFragment.AddressPickCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onAddressPicked(Address address, String detailAddress) {
                Intent it = new Intent();
                // Only the picked address is returned, and the caller reads it as a parcelable
                // under this same key.
                it.putExtra("address", address);
                setResult(Activity.RESULT_OK, it);
                finish();
            }

            @Override
            public void onStop() {
            }
        });
        frag.setArguments(data);
        fragmentHelper.replace(frag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_full_screen_fragment);
        initFragmentContainer(ViewIds.full_screen_fragment_container);

        setupFragment(savedInstanceState);
    }
}
