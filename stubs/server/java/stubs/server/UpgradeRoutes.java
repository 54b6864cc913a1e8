package stubs.server;

import app.messages.ConnectionStatus;
import app.messages.Envelope;

import java.util.List;
import java.util.Map;

/**
 * The version check: the seed's config "upgrade" (version, type, url, checksum) against the version the client
 * sends. Up to date: status 0. Older: status 1 with Envelope {code = type, source = url, target = checksum,
 * detail = version}, as UpgradeManager reads a new version.
 */
final class UpgradeRoutes {
    private final Catalog catalog;

    UpgradeRoutes(Catalog catalog) {
        this.catalog = catalog;
    }

    void into(Map<String, Route> routes) {
        routes.put("/pb/v1/upgrade/check_latest", (call, user) -> check(call));
    }

    /** Request ConnectionStatus {mode = user type, level = platform, label = client version, note = device id}. */
    Envelope check(Call call) {
        ConnectionStatus request = call.read(new ConnectionStatus());
        Map<String, List<String>> upgrade = catalog.configs.getOrDefault("upgrade", Map.of());
        String latest = first(upgrade, "version");
        Envelope envelope = new Envelope();
        envelope.response = Call.ok();
        if (!latest.isEmpty() && older(request.label, latest)) {
            envelope.response.level = 1;
            envelope.response.message = "有新版本 " + latest;
            envelope.code = Integer.parseInt(first(upgrade, "type").isEmpty() ? "1" : first(upgrade, "type"));
            envelope.source = first(upgrade, "url");
            envelope.target = first(upgrade, "checksum");
            envelope.detail = latest;
        }
        return envelope;
    }

    /** "1.2.9" is older than "1.10.0": dotted numbers compared part by part. */
    static boolean older(String version, String than) {
        String[] a = (version == null ? "" : version).split("\\.");
        String[] b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static String first(Map<String, List<String>> config, String key) {
        List<String> values = config.get(key);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }
}
