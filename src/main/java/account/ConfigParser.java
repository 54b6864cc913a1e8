package account;

import java.util.HashMap;
import java.util.Map;

import app.proto4.ItemList;
import app.proto4.Label;

/**
 * The basic config of the server (config_type 3): named switches and values, each value in Label.tags[0]
 * (Label.enabled only marks a label read with its name). A switch that the server did not send reads as its default.
 */
public class ConfigParser {

    public static final String UBL = "ubl_enabled";
    public static final String UBL_FLUSH = "ubl_flush_enabled";
    public static final String CHAT = "chat_enabled";
    public static final String HTTPS = "https_enabled";
    public static final String ACCOUNT = "account_enabled";
    public static final String WEB_CACHE = "web_cache_enabled";
    public static final String APP_TYPE2_WEB_CACHE = "app_type2_web_cache_enabled";
    public static final String CONNECT_TIMEOUT = "connect_timeout";
    public static final String READ_TIMEOUT = "read_timeout";
    public static final String MESSAGE = "message";
    /** Prefix of the labels naming the host that replaces a host in shared links. */
    public static final String HOST_REPLACE = "host_replace_";

    private final Map<String, Label> labels = new HashMap<>();

    /** Takes the labels of a server answer; false when the answer holds none. */
    public synchronized boolean parse(ItemList list) {
        if (list == null || list.items == null) {
            return false;
        }
        setLabels(list.items);
        app.info.DbUtil.saveObject(UserSession.getDbInfo().getDbName(), "key_rsp_app_common_config", list.items);
        return true;
    }

    public synchronized void setLabels(Label[] items) {
        labels.clear();
        if (items != null) {
            for (Label l : items) {
                if (l != null && l.name != null) {
                    labels.put(l.name, l);
                }
            }
        }
    }

    public synchronized Label[] getLabels() {
        return labels.values().toArray(new Label[0]);
    }

    private synchronized boolean enabled(String name, boolean def) {
        Label l = labels.get(name);
        if (l == null) {
            return def;
        }
        // A switch's value is its first tag ("false" or "0" is off); Label.enabled only marks the name as set.
        String v = l.tags == null || l.tags.length == 0 ? null : l.tags[0].trim();
        return v == null ? l.enabled : !("false".equalsIgnoreCase(v) || "0".equals(v));
    }

    private synchronized String value(String name) {
        Label l = labels.get(name);
        return l == null || l.tags == null || l.tags.length == 0 ? null : l.tags[0];
    }

    private int intValue(String name, int def) {
        String v = value(name);
        try {
            return v == null ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean isUblEnabled() {
        return enabled(UBL, true);
    }

    public boolean isFlushEnabled() {
        return enabled(UBL_FLUSH, true);
    }

    public boolean isChatEnabled() {
        return enabled(CHAT, true);
    }

    public boolean isHttps() {
        return enabled(HTTPS, true);
    }

    public boolean isEnabled() {
        return enabled(ACCOUNT, true);
    }

    public boolean isWebCacheEnabled() {
        return enabled(WEB_CACHE, true);
    }

    public boolean isAppType2WebCacheEnabled() {
        return enabled(APP_TYPE2_WEB_CACHE, true);
    }

    /** Connect timeout of requests in seconds. */
    public int getConnectTimeout() {
        return intValue(CONNECT_TIMEOUT, 15);
    }

    /** Read timeout of requests in seconds. */
    public int getReadTimeout() {
        return intValue(READ_TIMEOUT, 15);
    }

    /** The host shared links use instead of the given one, null when none is configured. */
    public String getHostReplacement(String host) {
        return value(HOST_REPLACE + host);
    }

    /** The notice text the server sends, null when none. */
    public String getMessage() {
        return value(MESSAGE);
    }
}
