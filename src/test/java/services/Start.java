package services;

import android.app.Dialog;
import android.view.View;

import java.time.Duration;

import device.Backend;
import device.Device;
import device.Login;

/** The first start's privacy consent, agreed to as a user does (its agree button reads "y9"). */
final class Start {
    private Start() {
    }

    /** The demo student's saved login, then the start as a user makes it (consent agreed). */
    static Device loggedIn(Backend backend) {
        Login.saved(backend, Login.DEMO_PHONE);
        return agreed(new Device().start());
    }

    /** Runs the app until the condition holds (at most the time given); true when it did. */
    static boolean until(Device device, Duration most, java.util.function.BooleanSupplier condition) {
        // The condition is checked before the deadline, so a condition that already holds returns
        // true even with a zero duration.
        long end = System.currentTimeMillis() + most.toMillis();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // The app settles for 200 ms between checks, so the wait can run past the deadline by
            // about one settle.
            device.settle(Duration.ofMillis(200));
        }
        return true;
    }

    /**
     * Clicks the agree button in up to three rounds and stops as soon as no dialog or no agree
     * button is showing. The cap keeps a consent that keeps coming back from looping forever.
     */
    static Device agreed(Device device) {
        for (int i = 0; i < 3; i++) {
            Dialog consent = Device.dialog();
            View agree = consent == null ? null : Device.find(consent.getWindow().getDecorView(), "y9");
            if (agree == null) {
                break;
            }
            agree.performClick();
            device.settle(Duration.ofSeconds(1));
        }
        return device;
    }
}
