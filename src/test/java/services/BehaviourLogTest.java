package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.location.UblManager;
import device.Backend;
import device.Device;

/**
 * The behaviour log: the events the screens log (UblManager) are kept in the log store and sent to the log
 * endpoint (Base64 of a JSON array) when more than five wait; the start of a signed-in student sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class BehaviourLogTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /** Uploads are at least 5 s apart: waits out one of this process that may be recent. */
    private static void uploadWindow(Device device) {
        // Example: a last upload 2000 ms ago gives 0 + 5000 - 2000 = 3000 ms to wait; a negative
        // value means no wait.
        long wait = UblManager.getInstance().lastUploadTime + 5000 - System.currentTimeMillis();
        if (wait > 0) {
            device.settle(Duration.ofMillis(wait));
        }
    }

    /** The event codes of every batch the log endpoint received, in order. */
    private List<List<String>> batches() throws Exception {
        List<List<String>> batches = new ArrayList<>();
        for (String log : backend.server.logs()) {
            // The log line is the path, one space, then the body; "/logdata/ets.html " is 18
            // chars, so the body starts at 18.
            if (log.startsWith("/logdata/ets.html ")) {
                // NO_WRAP matches a body sent with no line breaks.
                JSONArray array = new JSONArray(new String(Base64.decode(log.substring(18), Base64.NO_WRAP)));
                List<String> codes = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // optString gives "" for an event without a code instead of throwing.
                    codes.add(array.getJSONObject(i).optString("eventcode"));
                }
                batches.add(codes);
            }
        }
        return batches;
    }

    @Test
    public void theEventsOfAUseReachTheLogServerAtTheNextStart() throws Exception {
        Device device = Start.loggedIn(backend);
        for (int i = 1; i <= 6; i++) {
            UblManager.getInstance().logEvent("c_event_" + i);
        }
        device.settle(Duration.ofSeconds(1));
        // The next start's upload must not fall inside the 5 s gap, or it would be held back.
        uploadWindow(device);

        // A second start of the signed-in student sends what the log store still holds.
        new Device().start();
        List<String> six = List.of("c_event_1", "c_event_2", "c_event_3", "c_event_4", "c_event_5", "c_event_6");
        assertTrue(Start.until(device, Duration.ofSeconds(8), () -> sent().containsAll(six)));
        // An event sent in the first run and again at the start would be counted twice.
        assertEquals("each event once", 6, sent().stream().filter(six::contains).count());
    }

    private List<String> sent() {
        List<String> all = new ArrayList<>();
        try {
            for (List<String> batch : batches()) {
                all.addAll(batch);
            }
        } catch (Exception e) {
            // Turns the checked exception into an unchecked one so sent() can run inside a lambda.
            throw new AssertionError(e);
        }
        return all;
    }

    @Test
    public void fiveEventsWaitTheSixthSendsThemAllAndASentEventIsNotSentAgain() throws Exception {
        Device device = Start.loggedIn(backend);
        // Without this wait, a recent upload could hold back the sixth event's send.
        uploadWindow(device);
        for (int i = 1; i <= 5; i++) {
            UblManager.getInstance().logCachedOnly("c_click_" + i); // an event sent at once, if it can be
        }
        device.settle(Duration.ofSeconds(1));
        // Five waiting events are kept; only more than five start a send.
        assertTrue("five are not sent", batches().isEmpty());

        UblManager.getInstance().logCachedOnly("c_click_6");
        assertTrue(Start.until(device, Duration.ofSeconds(5), () -> !backend.server.logs().isEmpty()));
        // All six go in one batch.
        assertEquals(6, batches().get(0).size());

        // later events go in a batch of their own (the server said ok: the sent ones left the store)
        device.settle(Duration.ofSeconds(6));
        for (int i = 7; i <= 12; i++) {
            UblManager.getInstance().logCachedOnly("c_click_" + i);
        }
        assertTrue(Start.until(device, Duration.ofSeconds(5), () -> {
            try {
                // A body that fails to parse while arriving counts as not there yet.
                return batches().size() == 2;
            } catch (Exception e) {
                return false;
            }
        }));
        assertEquals(List.of("c_click_7", "c_click_8", "c_click_9", "c_click_10", "c_click_11", "c_click_12"), batches().get(1));
    }
}
