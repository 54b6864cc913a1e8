/*
 * Builds an AgoraLive on the Robolectric application, gives it an engine listener that ignores
 * everything and an event handler whose two callbacks each release a latch, then initializes and
 * joins a channel. The test passes only when both callbacks arrive within five seconds each, on
 * whatever thread delivers them.
 */
package app.agora;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ce.rtc.EmptyEventHandler;
import ce.rtc.EngineCallback;

/** The Agora engine (type 1) joins a channel through its worker thread and reports it to the event handler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgoraLiveJoinTest {
    @Test
    public void joiningAChannelReachesTheEventHandler() throws Exception {
        // Each latch starts at 1 and opens with a single countDown, so one callback is enough.
        final CountDownLatch joined = new CountDownLatch(1);
        final CountDownLatch channel = new CountDownLatch(1);
        AgoraLive live = new AgoraLive((Application) RuntimeEnvironment.getApplication());
        // Engine events are not checked here; the listener only has to be present.
        live.setEventListener(new EngineCallback() {
            @Override
            public void onEvent(int state, String reason, String info) {
            }

            @Override
            public void onUserLeft(String streamId, String info) {
            }

            @Override
            public void onStatsUpdate(String streamId, String statsInfo) {
            }
        });
        live.setEventHandler(new EmptyEventHandler() {
            @Override
            public void onFirstFrame() {
                joined.countDown();
            }

            @Override
            public void onCustomData(Object data) {
                channel.countDown();
            }
        });
        // Initializes the engine using the application's cache directory as its path argument.
        live.initialize("test-app-id", RuntimeEnvironment.getApplication().getCacheDir().getPath(), false);
        live.joinChannel("room-1", "42", "");

        // await returns false on timeout, which fails the test with the message naming the
        // callback that did not arrive.
        assertTrue("onJoinChannelSuccess -> onFirstFrame", joined.await(5, TimeUnit.SECONDS));
        assertTrue("channel joined -> onCustomData", channel.await(5, TimeUnit.SECONDS));
        // Shuts the engine down after the assertions so its worker does not outlive the test.
        live.finish();
    }
}
