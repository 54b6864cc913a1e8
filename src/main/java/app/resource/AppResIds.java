/*
 * Holds four int resource ids; class_live_class_rest, set in the static block, is not a
 * compile-time constant.
 */
package app.resource;

public final class AppResIds {
    public static final int beep=2131755008;
    public static final int class_live_class_rest;
    public static final int keep=2131755010;
    public static final int zxing_beep=2131755012;
    static {
        class_live_class_rest=2131755009;
    }
}
