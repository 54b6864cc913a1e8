/*
 * Shows a CitySelector fragment full screen so the user can pick a city. onCreate builds the
 * picker through createCityPicker and wires its listener so that selections and location requests
 * reach this activity's hooks. It then seeds the picker from the launching intent and places it in
 * the fragment container. The hooks do nothing here, so subclasses supply the behaviour.
 */
package app.profile3;

import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity;
import app.color.LayoutRes;
import app.color.StringIds;
import app.color.ViewIds;

public class SelectCityActivity extends BaseActivity {
    public CitySelector cityPicker;

    /**
     * Factory that a subclass can override to supply a different picker.
     */
    public CitySelector createCityPicker() {
        return new CitySelector();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.profile_activity_select_city);
        fragmentHost.setContainerId(ViewIds.full_screen_fragment_container);
        setTitle(StringIds.profile_select_city_title);
        cityPicker = createCityPicker();
        cityPicker.setCitySelectListener(new CitySelector.CitySelectListener() {
            @Override
            public void onCitySelected(int cityId) {
                SelectCityActivity.this.onCitySelected(cityId);
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onStart() {

            }

            @Override
            public void startLocation() {
                SelectCityActivity.this.onLocationRequested();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            // Without extras the selected city id defaults to 0 and the no-limit option stays
            // hidden.
            cityPicker.setSelectedCityId(intent.getIntExtra("city_id", 0));
            cityPicker.setShowNoLimit(intent.getBooleanExtra("show_nolimit", false));
        }
        fragmentHost.setFragment(cityPicker);
    }

    // Hook for subclasses.
    public void onCitySelected(int city) {

    }

    // Hook for subclasses.
    public void onLocationRequested() {

    }
}
