package ce.Fa;

/**
 * Small object helpers of the media frames (ce.ha).
 */
public final class y {

    /**
     * Only static helpers; never instantiated.
     */
    private y() {
    }

    /** Whether the two are equal, two nulls counting as equal. */
    public static boolean a(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }
}
