package app.info;

/** Reads a system property of the process (null when unset). */
public final class PropertyUtil {
    private PropertyUtil() {
    }

    /**
     * Reads Java system properties only, as System.getProperty gives them.
     */
    public static String getProperty(String name) {
        return System.getProperty(name);
    }
}
