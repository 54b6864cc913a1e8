/*
 * Builds the city list when the view is created: an optional "no limit" entry (id -1), then the
 * cached cities. The selected id and the last locating result live in fields the host may set
 * before or after that. Row binding highlights the selected city, and select both redraws the list
 * and reports the id to the listener. setResult stores the locating code and refreshes the
 * location row. A tap on that row then chooses the located city, asks for a new locating, or does
 * nothing while locating is in progress.
 */
package app.profile3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import account.DataCache;
import app.base.BaseFragment;
import app.grade.City;
import app.widget.BaseListAdapter;

import com.velrator.livestudent.R;

/**
 * The city picker that app.profile3.SelectCityActivity hosts: a row with the located city (or the state of the
 * locating) over the list of the app's cities (DataCache), with a "no limit" entry (-1) when asked for. Tapping a
 * city, or the located one, tells the listener's onCitySelected; tapping the location row when locating failed
 * asks the listener to startLocation again. The host reports the locating through setResult: -2 permission
 * denied, -1 locating, 0 timed out, 1 located in the given city.
 */
public class CitySelector extends BaseFragment {

    /** What the host does for the picker. */
    public interface CitySelectListener extends BaseFragment.FragmentListener {
        void onCitySelected(int cityId);

        void startLocation();
    }

    private final List<City> cities = new ArrayList<>();
    /**
     * Set by the host before the view exists or by select; each row compares its city id with it,
     * so -1 highlights the no-limit entry.
     */
    private int selectedCityId;
    private boolean showNoLimit;
    /** The last locating result: -2, -1 (also before any result: the host starts locating on open), 0 or 1. */
    private int locateCode = -1;
    /**
     * Stays 0 unless the last result was 1, so the location row cannot select a city from an
     * earlier, stale result.
     */
    private int locatedCityId;
    private TextView locationView;
    private BaseListAdapter<City> adapter;

    public void setCitySelectListener(CitySelectListener listener) {
        setListener(listener);
    }

    public void setSelectedCityId(int cityId) {
        this.selectedCityId = cityId;
    }

    public void setShowNoLimit(boolean showNoLimit) {
        this.showNoLimit = showNoLimit;
    }

    public boolean isLocating() {
        return locateCode == -1;
    }

    public void setResult(int code, int cityId) {
        locateCode = code;
        // For example, setResult(0, 42) stores 0, not 42, so a later tap retries locating instead
        // of choosing city 42.
        locatedCityId = code == 1 ? cityId : 0;
        // Before onViewCreated the row is still null and this returns early; onViewCreated then
        // shows the stored result.
        updateLocationView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.profile_fragment_select_city, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared first so that a recreated view does not append the cities a second time.
        cities.clear();
        if (showNoLimit) {
            cities.add(City.create(-1, getString(R.string.profile_city_no_limit), 0));
        }
        List<City> all = DataCache.getInstance().getCities();
        // With no cached cities the list holds only the no-limit entry, or nothing.
        if (all != null) {
            cities.addAll(all);
        }
        locationView = view.findViewById(R.id.profile_tv_located_city);
        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 with city id 0, code -2 and code 0 all fall through to the retry branch;
                // code -1 makes the tap do nothing.
                if (locateCode == 1 && locatedCityId != 0) {
                    select(locatedCityId);
                } else if (locateCode != -1 && listener instanceof CitySelectListener) {
                    // Reset to -1 before asking the host, so the row shows "locating" at once and
                    // further taps are ignored until setResult.
                    locateCode = -1;
                    updateLocationView();
                    ((CitySelectListener) listener).startLocation();
                }
            }
        });
        ListView list = view.findViewById(R.id.profile_lv_city);
        adapter = new BaseListAdapter<City>(getContext(), cities) {
            @Override
            public View createView(Context context, ViewGroup parent) {
                return LayoutInflater.from(context).inflate(R.layout.profile_item_select_city, parent, false);
            }

            @Override
            public ViewHolder<City> createViewHolder() {
                return new ViewHolder<City>() {
                    TextView name;

                    @Override
                    public void init(Context context, View view) {
                        name = view.findViewById(R.id.profile_tv_city_name);
                    }

                    @Override
                    public void bind(Context context, City item) {
                        name.setText(item.name);
                        name.setSelected(item.id == selectedCityId);
                    }
                };
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Positions map straight onto the list the adapter was built on; with no limit
                // shown, position 0 selects -1.
                select(cities.get(position).id);
            }
        });
        updateLocationView();
    }

    private void select(int cityId) {
        selectedCityId = cityId;
        if (adapter != null) {
            // Redraws every row so the highlight moves from the old id to the new one.
            adapter.notifyDataSetChanged();
        }
        if (listener instanceof CitySelectListener) {
            ((CitySelectListener) listener).onCitySelected(cityId);
        }
    }

    private void updateLocationView() {
        if (locationView == null) {
            return;
        }
        switch (locateCode) {
            case 1:
                String name = DataCache.getInstance().getCityNameById(locatedCityId);
                // A located id missing from the cache shows the failed text instead of an empty
                // name.
                locationView.setText(name != null ? name : getString(R.string.profile_city_locate_failed));
                break;
            case -1:
                locationView.setText(R.string.profile_city_locating);
                break;
            case -2:
                locationView.setText(R.string.profile_city_locate_denied);
                break;
            default:
                locationView.setText(R.string.profile_city_locate_failed);
                break;
        }
    }
}
