package stubs.server;

import app.messages.CityExtraConfigResponse;
import app.messages.Detail;
import app.messages.DeviceSettings;
import app.proto4.ItemList;
import app.proto4.Label;
import app.proto4.KeyValue;
import app.proto4.MixedList;
import app.proto4.Record;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The configs the start asks for: common config (cities and districts), basic config (key/values by config_type) and
 * the push connection info, all computed from the catalog.
 */
final class ConfigRoutes {
    private final Catalog catalog;

    ConfigRoutes(Catalog catalog) {
        this.catalog = catalog;
    }

    void into(Map<String, Route> routes) {
        routes.put("/cpb/v4/config/app_common_config", (call, user) -> commonConfig());
        routes.put("/cpb/v1/config/app_basic_config", (call, user) -> basicConfig(call.param("config_type")));
        routes.put("/pt/v2/connection/connectioninfo", (call, user) -> pushConfig(user));
        routes.put("/pb/v2/connection/connectioninfo", (call, user) -> pushConfig(null));
        routes.put("/cpb/v1/city_rule_config/student", (call, user) -> cityConfig(call.param("city_id")));
        routes.put("/cpb/v1/config/startup_img", (call, user) -> startupAds(call.param("city_id")));
    }

    /**
     * MixedList: entries = cities (DeviceSettings type = id, name, count = city code, enabled = open, locked = shown,
     * pinned = hot city, visible = test city: none), records = districts (Detail code = id, message = name, flag = open, size = city id).
     */
    MixedList commonConfig() {
        MixedList list = new MixedList();
        list.response = Call.ok();
        List<DeviceSettings> cities = new ArrayList<>();
        for (Catalog.City c : catalog.cities) {
            DeviceSettings city = new DeviceSettings();
            city.type = c.id();
            city.name = c.name();
            city.count = c.code();
            city.enabled = c.open();
            // as DataCache.parseCommonConfig reads a city: locked = shown, pinned = hot, visible = a test city
            city.locked = true;
            city.pinned = c.hot();
            cities.add(city);
        }
        list.entries = cities.toArray(new DeviceSettings[0]);
        List<Detail> districts = new ArrayList<>();
        for (Catalog.District d : catalog.districts) {
            Detail district = new Detail();
            district.code = d.id();
            district.message = d.name();
            district.flag = d.open();
            district.hasFlag = true;
            district.size = d.cityId();
            districts.add(district);
        }
        list.records = districts.toArray(new Detail[0]);
        return list;
    }

    /** ItemList of Label{name = key, tags = values} from the seed's config "basic" (config_type 3) or "type<N>". */
    ItemList basicConfig(String type) {
        String name = type == null || "3".equals(type) ? "basic" : "type" + type;
        return items(catalog.configs.getOrDefault(name, Map.of()));
    }

    /** The seed's "push" config with the client id and user name of the asking user (or a guest). */
    ItemList pushConfig(Account user) {
        Map<String, List<String>> entries = new LinkedHashMap<>(catalog.configs.getOrDefault("push", Map.of()));
        String who = user == null ? "guest" : String.valueOf(user.userId);
        entries.put("client_id", List.of("student_" + who));
        entries.put("user_name", List.of(who));
        return items(entries);
    }

    static ItemList items(Map<String, List<String>> entries) {
        ItemList list = new ItemList();
        list.response = Call.ok();
        List<Label> labels = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : entries.entrySet()) {
            Label label = new Label();
            label.name = entry.getKey();
            label.tags = entry.getValue().toArray(new String[0]);
            labels.add(label);
        }
        list.items = labels.toArray(new Label[0]);
        return list;
    }

    /**
     * Record for the start screen's ad: items = KeyValue {key = image, value = link} of the seed's ads shown in the
     * city (query city_id; an ad without "cities" shows everywhere), count = seconds of the first, label = its link,
     * timestamp = when it expires (epoch ms). No ads: no items and timestamp 0.
     */
    Record startupAds(String cityParam) {
        int cityId = cityParam == null || cityParam.isEmpty() ? 0 : Integer.parseInt(cityParam);
        Record record = new Record();
        record.response = Call.ok();
        List<KeyValue> items = new ArrayList<>();
        for (Catalog.Ad ad : catalog.ads) {
            if (ad.cities().isEmpty() || ad.cities().contains(cityId)) {
                KeyValue item = new KeyValue();
                item.key = ad.image();
                item.value = ad.link();
                items.add(item);
                if (items.size() == 1) {
                    record.count = ad.seconds();
                    record.label = ad.link();
                    record.timestamp = ad.until();
                }
            }
        }
        record.items = items.toArray(new KeyValue[0]);
        return record;
    }

    /** CityExtraConfigResponse {config = CityConfig {cityId, isOpen}} of the city asked for (query city_id). */
    CityExtraConfigResponse cityConfig(String cityParam) {
        CityExtraConfigResponse response = new CityExtraConfigResponse();
        response.response = Call.ok();
        Catalog.City city = cityParam == null || cityParam.isEmpty() ? null : catalog.city(Integer.parseInt(cityParam));
        if (city != null) {
            response.config = new CityExtraConfigResponse.CityConfig();
            response.config.cityId = city.id();
            response.config.isOpen = city.open();
        }
        return response;
    }
}
