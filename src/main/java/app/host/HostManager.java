package app.host;

import java.util.HashMap;
import java.util.Map;

/**
 * Runtime host rewriting: maps an original host[:port] to the one requests go to (the test-host
 * screens edit the table; RequestBuilder, ShareHelper and UploadManager2 read it). A host with no
 * mapping stays as it is.
 */
public final class HostManager {
    private static final HostManager INSTANCE = new HostManager();

    /**
     * Both maps are only touched in methods synchronized on this instance.
     */
    private final Map<String, String> hosts = new HashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();

    public static HostManager getInstance() {
        return INSTANCE;
    }

    /** The host that hostPort maps to, or hostPort itself when it has no mapping. */
    public synchronized String getHost(String hostPort) {
        // A null host returns null without a lookup.
        String mapped = hostPort == null ? null : hosts.get(hostPort);
        return mapped != null ? mapped : hostPort;
    }

    /**
     * getMappedHost and resolveHost are the same as getHost.
     */
    public String getMappedHost(String hostPort) {
        return getHost(hostPort);
    }

    public String resolveHost(String host) {
        return getHost(host);
    }

    public synchronized void putHost(String origin, String target) {
        hosts.put(origin, target);
    }

    public void setHostMapping(String origin, String target) {
        putHost(origin, target);
    }

    public synchronized void removeHost(String origin) {
        hosts.remove(origin);
    }

    /** A copy of the current mappings, original host to target host. */
    public synchronized Map<String, String> getContents() {
        // It returns a copy, so callers can iterate it while the table is edited.
        return new HashMap<>(hosts);
    }

    public synchronized void reportSuccess(String host) {
        // A success resets the host's count to 0.
        failures.remove(host);
    }

    /** Counts failures per host; getFailureCount reads them. */
    public synchronized void reportFailure(String host) {
        Integer n = failures.get(host);
        // For example, two failures give a count of 2, and a following reportSuccess brings it
        // back to 0.
        failures.put(host, n == null ? 1 : n + 1);
    }

    public synchronized int getFailureCount(String host) {
        Integer n = failures.get(host);
        return n == null ? 0 : n;
    }
}
