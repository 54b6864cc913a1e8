/*
 * Lets the user search for an address. Every edit of the input, and the search button or IME
 * search action, sends a tip request through AddressLocator. Results fill a list whose first row
 * is the device's current location, when one is known. Picking that row hands Address.getCurrent()
 * straight to the AddressPickCallback. Picking any other tip asks the locator to resolve it, and
 * onAddressResult builds an Address from the tip's district and name and passes it on with the
 * tip's adcode. A hint popup under the input is shown and later dismissed through delayed handler
 * messages.
 */
package ce.profile.address;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.base.BaseFragment;
import app.color.ColorRes2;
import app.color.DimenRes;
import app.color.DrawableRes;
import app.color.LayoutRes;
import app.color.StringIds;
import app.color.ViewIds;
import app.base.BaseFragment;
import app.grade.Address;
import app.grade.LatLng2;
import app.info.FastClickGuard;
import app.info.KeyboardUtils;
import app.location.AddressLocator;
import app.widget.BaseListAdapter;
import ce.input.LimitTextWatcher;
import app.toast.ToastUtil;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.velrator.base.view.editor.LimitEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址输入Fragment
 */

public class AddressInputFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Handler message code that toggles the input hint popup.
     */
    private static final int WHAT_HINT_POPUP = 11;

    public LimitEditText searchInput;
    public ListView resultList;
    public PopupWindow tipPopup;
    public ResultAdapter resultAdapter;
    public AddressLocator searchHelper;
    /**
     * The same list instance is given to ResultAdapter, so it is changed in place and followed by
     * notifyDataSetChanged; index 0 holds currentTip after each tips result.
     */
    public List<Tip> tips = new ArrayList<>();
    /**
     * Tip being resolved; onAddressResult reads its district, name and adcode, so it must be set
     * before locateTip is called.
     */
    public Tip selectedTip;
    /**
     * Reused Tip mirroring the current location, or null when that location is LatLng2.INVALID.
     */
    public Tip currentTip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.profile_fragment_edit_address_input, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        resultAdapter = new ResultAdapter(getActivity(), tips);
        resultList = (ListView) view.findViewById(ViewIds.lv_address_match_list);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // Repeat clicks on the same row within 500 ms are ignored; the guard key joins
                // listener, view and position.
                if (FastClickGuard.isFastClick(this + view.toString() + pos, 500)) {
                    return;
                }
                // Row 0 with a known location hands over Address.getCurrent() directly with an
                // empty adcode, without going through the locator.
                if (pos == 0 && currentTip != null) {
                    if (listener != null && listener instanceof AddressPickCallback) {
                        Address location = Address.getCurrent();
                        ((AddressPickCallback) listener).onAddressPicked(location, "");
                    }
                } else {
                    selectedTip = tips.get(pos);
                    searchHelper.locateTip(selectedTip);
                }
            }
        });
        view.findViewById(ViewIds.iv_clear_address_text).setOnClickListener(this);
        view.findViewById(ViewIds.tv_search_address_tip).setOnClickListener(this);

        searchInput = (LimitEditText) view.findViewById(ViewIds.et_address);
        searchHelper = new AddressLocator(getActivity());
        searchHelper.setListenerRegistry(new AddressLocator.LocatorListener() {
            @Override
            public void onAddressResult(Address address) {
                if (address != null) {
                    if (listener != null && listener instanceof AddressPickCallback) {
                        // Display text is the district followed by the name, e.g. district "A" and
                        // name "B" give "AB"; coordinates, city and district come from the
                        // resolved address.
                        Address location = new Address(String.format("%s%s", selectedTip.getDistrict(), selectedTip.getName())
                                , address.latLng, address.city, address.district);
                        ((AddressPickCallback) listener).onAddressPicked(location, selectedTip.getAdcode());
                    }
                } else {
                    ToastUtil.show(StringIds.profile_the_input_address_is_not_correct);
                }
            }

            @Override
            public void onTipsResult(List<Tip> result) {
                // updateCurrentTip runs first so row 0 shows the latest location; currentTip may
                // be null, leaving a null row 0 that ResultHolder.bind shows as the
                // invalid-location text.
                tips.clear();
                updateCurrentTip();
                tips.add(currentTip);
                tips.addAll(result);
                resultAdapter.notifyDataSetChanged();
            }
        });
        // Every text change runs search, so each edit issues a new tip request.
        LimitTextWatcher watcher = new LimitTextWatcher(256) {
            @Override
            public void onAfterTextChanged(Editable s) {
                search();
            }
        };
        watcher.setInputMode(LimitTextWatcher.InputMode.NO_EMOJI);
        searchInput.addTextChangedListener(watcher);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                // Returning false leaves the editor's default action handling in place.
                return false;
            }
        });

        // Schedules the hint popup to appear one second after the view is created.
        sendMessageDelayed(WHAT_HINT_POPUP, 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The locator is only assigned in onViewCreated, hence the null check.
        if (null != searchHelper) {
            searchHelper.release();
        }
    }

    @Override
    public void onClick(View view) {
        if (FastClickGuard.isFastClick(this + view.toString(), 500)) {
            return;
        }
        int id = view.getId();
        if (id == ViewIds.iv_clear_address_text) {
            searchInput.setText("");
        } else if (id == ViewIds.iv_edit_address_back) {
            KeyboardUtils.hideKeyboardFor(this);
            getActivity().onBackPressed();
        } else if (id == ViewIds.tv_search_address_tip) {
            search();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_HINT_POPUP:
                // Acts as a toggle: the first message shows the popup, and showPopup schedules a
                // second one two seconds later, which finds it showing and dismisses it.
                if (null == tipPopup || !tipPopup.isShowing()) {
                    showPopup();
                } else {
                    dismissPopup();
                }
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public final void showPopup() {
        // The popup view is built once and reused on later shows.
        if (null == tipPopup) {
            TextView tipV = new TextView(getContext());
            tipV.setText(StringIds.profile_text_input_address_ind);
            tipV.setTextColor(getResources().getColor(ColorRes2.white));
            int padding = getResources().getDimensionPixelSize(DimenRes.dimen_12);
            tipV.setPadding(padding, padding, padding, padding);
            tipV.setBackgroundResource(DrawableRes.profile_bg_address_toast);

            tipPopup = new PopupWindow(tipV, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (!tipPopup.isShowing()) {
            tipPopup.showAsDropDown(searchInput);
            sendMessageDelayed(WHAT_HINT_POPUP, 2000);
        }
    }

    public final void dismissPopup() {
        if (null != tipPopup && tipPopup.isShowing()) {
            tipPopup.dismiss();
        }
    }

    public final void updateCurrentTip() {
        Address current = Address.getCurrent();
        // Compared by reference against the INVALID sentinel instance.
        if (current.latLng == LatLng2.INVALID) {
            currentTip = null;
        } else {
            if (null == currentTip) {
                currentTip = new Tip();
            }
            currentTip.setPostion(new LatLonPoint(current.latLng.latitude, current.latLng.longitude));
            currentTip.setName(current.detail);
            currentTip.setDistrict(current.district);
        }
    }

    public final void search() {
        String key = searchInput.getText().toString();
        // Empty input falls back to the current location's district: blank text with a current
        // district "D" requests tips for "D". With no valid location either, the invalid-location
        // toast is shown instead.
        if (TextUtils.isEmpty(key)) {
            updateCurrentTip();
            if (null != currentTip) {
                key = currentTip.getDistrict();
            }
        }
        if (TextUtils.isEmpty(key)) {
            ToastUtil.show(StringIds.profile_text_invalid_location);
        } else {
            searchHelper.requestTips(key, null);
        }
    }

    class ResultAdapter extends BaseListAdapter<Tip> {

        public ResultAdapter(Context context, List<Tip> data) {
            super(context, data);
        }

        @Override
        public View createView(Context context, ViewGroup parent) {
            return LayoutInflater.from(context).inflate(LayoutRes.profile_item_edit_address_input_result, null);
        }

        @Override
        public ViewHolder<Tip> createViewHolder() {
            return new ResultHolder();
        }

    }

    class ResultHolder extends BaseListAdapter.ViewHolder<Tip> {

        public TextView nameView;
        public TextView addressView;

        public ResultHolder() {}

        @Override
        public void init(Context context, View view) {
            nameView = (TextView) view.findViewById(ViewIds.tv_address_result_name);
            addressView = (TextView) view.findViewById(ViewIds.tv_address_result_address);
        }

        @Override
        public void bind(Context context, Tip item) {
            // Row 0 counts as the current-location row only when it holds the currentTip instance;
            // it gets the position icon and no address line.
            if (position == 0 && currentTip == item) {
                Drawable drawable = getResources().getDrawable(DrawableRes.profile_icon_address_position);
                nameView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(DimenRes.dimen_2));
                nameView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                if (null != item) {
                    nameView.setText(item.getName());
                } else {
                    nameView.setText(StringIds.profile_text_invalid_location);
                }
                addressView.setVisibility(View.GONE);
            } else {
                // Clears any icon left by an earlier bind of this holder, then shows district plus
                // name above the tip's address.
                nameView.setCompoundDrawables(null, null, null, null);
                nameView.setText(String.format("%s%s", item.getDistrict(), item.getName()));

                addressView.setVisibility(View.VISIBLE);
                addressView.setText(item.getAddress());
            }
        }
    }

    /**
     * 地址拾取回调
     */
    public interface AddressPickCallback extends BaseFragment.FragmentListener {

        /**
         * adcode is empty when the current location was picked; otherwise it is the selected tip's
         * adcode.
         */
        void onAddressPicked(Address address, String adcode);
    }

}
