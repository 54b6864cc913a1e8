package ce.signal;

/**
 * Signal level of a stream for the signal icon (0 best ... 3 worst) from the round-trip time (ms) and the
 * packet loss (percent). The own (previewed, pushed) stream is rated on its upload loss more strictly
 * than a pulled one.
 */
public final class SignalLevelUtil {
    private SignalLevelUtil() {
    }

    public static Integer getSignalLevel(boolean isPreview, int rtt, int loss) {
        // Example for a pulled stream: rtt 250 and loss 15 miss level 0 because loss is at least
        // 10. They meet level 1 (rtt ≤ 300, loss < 20).
        int lossStep = isPreview ? 5 : 10;
        if (rtt < 0 || loss < 0) {
            return 3;
        }
        if (rtt <= 100 && loss < lossStep) {
            return 0;
        }
        if (rtt <= 300 && loss < 2 * lossStep) {
            return 1;
        }
        if (rtt <= 600 && loss < 4 * lossStep) {
            return 2;
        }
        return 3;
    }
}
