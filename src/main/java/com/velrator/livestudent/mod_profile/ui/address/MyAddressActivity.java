/*
 * Lists the user's saved addresses and lets the user add, edit, delete or set a default one, or
 * pick one to return to the caller. The list mirrors AddressManager: onCreate registers
 * addressListener and copies the manager's list. Each successful callback then refreshes the local
 * copy, re-sorts it so default addresses come first, and updates the adapter and the empty view.
 * The mode extra decides behaviour: 0 shows the management buttons, while other modes show
 * selection icons and let a tap finish the activity with an address. Adding and editing go through
 * EditAddressActivity, and an added address is handed to the manager.
 */
package com.velrator.livestudent.mod_profile.ui.address;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.color.DrawableIds;
import app.color.LayoutIds;
import app.color.StringIds;
import app.color.StyleResources;
import app.color.ViewIds;
import app.dialog2.CompatDialog;
import app.grade.Address;
import app.grade.SavedAddress;
import app.info.FastClickGuard;
import app.info.NetworkUtil;
import app.resources.AddressManager;
import app.widget.BaseListAdapter;
import app.toast.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 地址管理
 * 
 */
@Route(path = "/mod_profile/activity/edit/address")
public class MyAddressActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    public View emptyView;
    public ListView listView;
    public BaseListAdapter<SavedAddress> adapter;

    /**
     * Local, sorted copy of the manager's list, which positions from the list view and the view
     * holders index into.
     */
    public List<SavedAddress> addresses = new ArrayList<>();

    /**
     * Registered in onCreate and removed in onDestroy, and each callback changes this screen's
     * list only after a zero error code.
     */
    public AddressManager.AddressListener addressListener = new AddressManager.AddressListener() {
        @Override
        public void onListLoaded(int errorCode) {
            super.onListLoaded(errorCode);

            if (errorCode == 0) {
                addresses.clear();
                addresses.addAll(AddressManager.getInstance().getAddressList());
                // Each reload replaces the whole copy rather than merging, so the local list keeps
                // no address the manager no longer returns.
                Collections.sort(addresses, new AddressComparator());
                adapter.notifyDataSetChanged();
                updateEmptyState();
            }
        }

        @Override
        public void onAdded(int errorCode, SavedAddress address) {
            super.onAdded(errorCode, address);

            if ((errorCode == 0) && (address != null)) {
                addresses.clear();
                addresses.addAll(AddressManager.getInstance().getAddressList());
                Collections.sort(addresses, new AddressComparator());
                adapter.notifyDataSetChanged();
                updateEmptyState();

                // In mode 2 a newly added address is made default at once, and when the manager
                // reports that change through onDefaultChanged, the activity finishes with it.
                if (getMode(MyAddressActivity.this) == 2) {
                    AddressManager.getInstance().setDefaultAddress(address);
                }

            } else {

                ToastUtil.show(StringIds.profile_add_failed);
            }
        }

        @Override
        public void onDeleted(int errorCode, SavedAddress address) {
            super.onDeleted(errorCode, address);

            if ((errorCode == 0) && (address != null)) {
                ToastUtil.show(StringIds.profile_delete_successfully);
                // A delete removes the item locally instead of reloading from the manager, and the
                // sort keeps defaults first.
                addresses.remove(address);
                Collections.sort(addresses, new AddressComparator());
                adapter.notifyDataSetChanged();
                updateEmptyState();
            } else {
                // The failure message depends on connectivity: offline shows the network tip, and
                // otherwise the generic delete failure is shown.
                ToastUtil.show(!NetworkUtil.isConnected() ? StringIds.profile_network_abnormal_tips : StringIds.profile_delete_failed);
            }
        }

        @Override
        public void onDefaultChanged(int errorCode, SavedAddress address) {
            super.onDefaultChanged(errorCode, address);

            if ((errorCode == 0) && (address != null)) {
                addresses.clear();
                addresses.addAll(AddressManager.getInstance().getAddressList());
                Collections.sort(addresses, new AddressComparator());
                adapter.notifyDataSetChanged();
                updateEmptyState();
                // In mode 2 a successful default change ends the page with that address, so no
                // success toast is shown.
                if (getMode(MyAddressActivity.this) == 2) {
                    selectAddress(MyAddressActivity.this, address);
                    return;
                } else {
                    ToastUtil.show(StringIds.profile_set_default_address_successfully);
                }
            } else {
                ToastUtil
                        .show(StringIds.profile_set_default_address_unsuccessfully);
            }
        }
    };

    /**
     * Read from the my_address_mode extra. 0 manages, 1 returns the tapped address, and 2 returns
     * the tapped address once it is default, making it default first when needed.
     */
    public int mode = 0; // 0: 地址管理， 1 ：作为地址选择
    /**
     * Id read from the address_id extra, defaulting to 0. In the selection modes the row with this
     * id gets the selected icon.
     */
    public long selectedAddressId;

    /**
     * Orders default addresses before the rest and treats all others as equal. Because
     * Collections.sort is stable, the manager's order survives within each group, so [B,
     * A(default), C] sorts to [A, B, C].
     */
    static class AddressComparator implements Comparator<SavedAddress> {

        @Override
        public int compare(SavedAddress addressA, SavedAddress addressB) {
            if (addressA.isDefault() && !addressB.isDefault()) {
                return -1;
            } else if (!addressA.isDefault() && addressB.isDefault()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    class AddressAdapter extends BaseListAdapter<SavedAddress> {
        public AddressAdapter(Context context, List<SavedAddress> data) {
            super(context, data);
        }

        @Override
        public View createView(Context context, ViewGroup parent) {
            return LayoutInflater.from(context).inflate(LayoutIds.profile_myaddress_list_item, parent, false);
        }

        @Override
        public BaseListAdapter.ViewHolder<SavedAddress> createViewHolder() {
            return new AddressViewHolder();
        }
    }

    /**
     * Binds one row and handles its default, edit and delete buttons, using the holder's current
     * position in addresses.
     */
    class AddressViewHolder extends BaseListAdapter.ViewHolder<SavedAddress> implements
            View.OnClickListener {
        public TextView cityText;
        public TextView detailText;
        public TextView defaultText;
        public ImageView selectIcon;

        @Override
        public void init(Context context, View root) {
            cityText = root
                    .findViewById(ViewIds.myaddress_item_city);
            detailText = root
                    .findViewById(ViewIds.myaddress_item_detail);
            selectIcon = root
                    .findViewById(ViewIds.myaddress_item_select_img);
            defaultText = root
                    .findViewById(ViewIds.tv_set_default_address);
            defaultText.setOnClickListener(this);
            root.findViewById(ViewIds.tv_edit_address).setOnClickListener(
                    this);
            root.findViewById(ViewIds.tv_delete_address)
                    .setOnClickListener(this);


            // The management row holding these buttons is hidden in every selection mode.
            if (getMode(MyAddressActivity.this) != 0) {
                root.findViewById(ViewIds.layout_manage_address).setVisibility(
                        View.GONE);
            }
        }

        @Override
        public void bind(Context context, SavedAddress data) {
            Address a = data.getAddress();
            cityText.setText(a.city.name);
            detailText.setText(a.detail);
            selectIcon.setVisibility(getMode(MyAddressActivity.this) != 0 ? View.VISIBLE
                    : View.GONE);
            // Each bind sets the icon for both the selected and the unselected case, so a reused
            // row never keeps the icon of its previous address.
            if (getMode(MyAddressActivity.this) != 0) {
                selectIcon
                        .setImageResource(selectedAddressId == data.getAddressId() ? DrawableIds.profile_icon_searchteacher_circle03
                                : DrawableIds.profile_icon_schedule03);
            }

            // Label text and selected state are set only in mode 0, the only mode where the
            // management row is visible.
            if (getMode(MyAddressActivity.this) == 0) {
                defaultText.setSelected(data.isDefault());
                defaultText.setText(data.isDefault() ? "默认地址"
                        : "设为默认");
            }
        }

        @Override
        public void onClick(View v) {
        	// A second click on the same holder and view within 500 ms is ignored, which keeps a
        	// double tap from sending two requests.
        	if(FastClickGuard.isFastClick(this+v.toString(), 500L)){
				return;
			}
            int id = v.getId();
            if (id == ViewIds.tv_set_default_address) {
                if (position >= 0 && position < addresses.size()) {
                    SavedAddress address = addresses.get(position);
                    // An address that is already default is skipped, and the list refresh comes
                    // from the listener's onDefaultChanged.
                    if (!address.isDefault()) {
                        AddressManager.getInstance().setDefaultAddress(address);
                    }
                }
            } else if (id == ViewIds.tv_edit_address) {
                editAddress(position);
            } else if (id == ViewIds.tv_delete_address) {
                showDeleteDialog(position);
            }
        }

        public final void showDeleteDialog(final int position) {
            CompatDialog.Builder builder = new CompatDialog.Builder(
                    MyAddressActivity.this, StyleResources.Theme_Dialog_Compat_Alert);
            builder.setTitle(getString(StringIds.profile_delete_address));
            builder.setMessage(getString(StringIds.profile_is_delete_address));
            builder.setPositiveButton(
                    getString(StringIds.profile_dlg_confirm2),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // The index is checked again when the user confirms, since the list
                            // may have changed while the dialog was open.
                            if (position >= 0 && position < addresses.size()) {
                                AddressManager.getInstance().deleteAddress(
                                        addresses.get(position));
                            }
                        }
                    });
            builder.setNegativeButton(getString(StringIds.profile_dlg_cancel), null);
            builder.show2();
        }
    }

    /**
     * These static accessors let the inner listener and view holder read the mode and finish the
     * activity through an explicit reference.
     */
    public static int getMode(MyAddressActivity activity) {
        return activity.mode;
    }

    public static void selectAddress(MyAddressActivity activity, SavedAddress address) {
        activity.finishWithAddress(address);
    }

    /**
     * Returns the id under address_id and the address under address, the same keys
     * EditAddressActivity puts in its result.
     */
    public final void finishWithAddress(SavedAddress address) {
        Intent data = new Intent();
        data.putExtra("address_id", address.getAddressId());
        data.putExtra("address", address.getAddress());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add request (code 1) acts here. The address goes to the manager, and
        // the list updates when onAdded fires.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                Address address = data.getParcelableExtra("address");
                AddressManager.getInstance().addAddress(address);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both add buttons lead to addAddress behind the same 500 ms double-tap guard.
        if (FastClickGuard.isFastClick(this + view.toString(), 500L)) {
            return;
        }
        int id = view.getId();
        if (id == ViewIds.myaddress_add || id == ViewIds.myaddress_add1) {
            addAddress();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.profile_activity_myaddress);

        // Pairs with removeListener in onDestroy. Without the add the screen would never refresh,
        // and without the remove the manager would keep calling into a destroyed activity.
        AddressManager.getInstance().addListener(addressListener);

        Intent intent = getIntent();
        if (intent != null) {
            mode = intent.getIntExtra("my_address_mode", 0);
            selectedAddressId = intent.getLongExtra("address_id", 0L);
        }

        emptyView = findViewById(ViewIds.myaddress_none);
        findViewById(ViewIds.myaddress_add).setOnClickListener(this);
        findViewById(ViewIds.myaddress_add1).setOnClickListener(this);

        listView = findViewById(ViewIds.myaddress_list);
        listView.setOnItemClickListener(this);
        adapter = new AddressAdapter(this, addresses);
        // The initial rows come from the manager's current list, and later changes arrive only
        // through addressListener.
        addresses.addAll(AddressManager.getInstance().getAddressList());
        Collections.sort(addresses, new AddressComparator());
        listView.setAdapter(adapter);

        // Any non-zero mode retitles the page for address selection and sets the divider height to
        // 2 pixels.
        if (mode != 0) {
            setPageTitle("选择地址");
            listView.setDividerHeight(2);
        }

        updateEmptyState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AddressManager.getInstance().removeListener(addressListener);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    	// The position is part of the guard key, so only repeated taps on the same row within 500
    	// ms are dropped.
    	if(FastClickGuard.isFastClick(this+view.toString()+position,500L)){
			return;
		}
        // Mode 0 ignores row taps, and mode 1 returns the tapped address. Mode 2 returns it only
        // if it is already default. Otherwise it asks the manager to make it default and lets
        // onDefaultChanged finish the page.
        switch (mode) {
        case 0:
            break;
        case 1:
            int count = addresses.size();
            if (position >= 0 && position < count) {
                SavedAddress address = addresses.get(position);
                if (address != null) {
                    finishWithAddress(address);
                }
            }
            break;
        case 2:
            if (position >= 0 && position < addresses.size()) {
                SavedAddress address = addresses.get(position);
                if (address.isDefault()) {
                    finishWithAddress(address);
                } else {
                    AddressManager.getInstance().setDefaultAddress(address);
                }
            }
            break;
        default:
            break;
        }
    }

    public void updateEmptyState() {
        // With an empty list the empty view shows and the content container hides, and with at
        // least one address it is the reverse.
        boolean hasAddress = addresses.size() > 0;
        emptyView.setVisibility(hasAddress ? View.GONE : View.VISIBLE);
        findViewById(ViewIds.myaddress_content).setVisibility(
                hasAddress ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    public void addAddress() {
        // At most 20 addresses are allowed: with 19 saved the editor opens, and with 20 a
        // list-full toast is shown instead.
        if (addresses.size() >= 20) {
            ToastUtil.show(StringIds.profile_commonly_used_address_are_full);
        } else {
            Intent intent = new Intent(this, EditAddressActivity.class);
            intent.putExtra("title",
                    getString(StringIds.profile_add_address_title));
            startActivityForResult(intent, 1);
        }
    }

    public void editAddress(int position) {
        if (position >= 0 && position < addresses.size()) {
            SavedAddress address = addresses.get(position);
            Intent intent = new Intent(this, EditAddressActivity.class);
            intent.putExtra("title",
                    getString(StringIds.profile_edit_address_title));
            intent.putExtra("address", address.getAddress());
            // Passes the existing address as the address extra under request code 2, and a
            // position out of range does nothing.
            startActivityForResult(intent, 2);
        }
    }

}
