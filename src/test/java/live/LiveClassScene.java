package live;

import org.junit.After;
import org.junit.Before;

import device.Backend;
import device.Login;
import io.agora.rtc.RtcEngine;

/**
 * The live class tests' phone: the server stand-in, the demo student's login saved, the RTC stand-in's rooms
 * listed by the server. One start-based test a class: the app's statics (its router's context) stay between tests
 * of one JVM.
 */
abstract class LiveClassScene {
    Backend backend;

    @Before
    public void setUp() throws Exception {
        // An engine from the previous test may still be closing down, so this waits for it before
        // destroying it.
        LiveLines.await(() -> RtcEngine.current() == null, 2000);
        RtcEngine.destroy();
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        // Remote streams in each room come from the publishers the server lists for that room.
        RtcEngine.setDirectory(backend.server.live::publishers);
    }

    @After
    public void tearDown() throws Exception {
        // The test has to leave its room before the directory is cleared, or this wait times out.
        LiveLines.await(() -> RtcEngine.current() == null, 5000);
        RtcEngine.setDirectory(null);
        RtcEngine.destroy();
        backend.close();
    }
}
