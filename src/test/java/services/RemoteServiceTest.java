/*
 * Builds the remote service under Robolectric and makes binding its component return the service's
 * own binder, so the app's bind at start-up connects in process. After a signed-in start, the
 * tests wait for the app to register its callback, take it from the service's callback list, and
 * call it as the remote process would. One test checks that the start's failed locating is logged
 * and no success broadcast goes out. The other checks that only a JSON message with a code reaches
 * a page listener, that a position becomes the current address with the broadcast, and which log
 * levels are written.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.exit.ActivityStack;
import app.grade.Address;
import app.mqtt.MessageListener;
import app.mqtt.MsgAssist;
import app.mqtt.PushMessage;
import app.remote.RemoteCallback;
import com.velrator.livestudent.logic.services.RemoteService;
import device.Backend;
import device.Device;

/**
 * The remote service: agreeing to the privacy consent starts and binds it (MainApplication, RemoteServiceManager);
 * the app registers its callback, through which the remote process hands over push messages, positions
 * (published as the current address, then LBS_SUCCESS) and log lines; its start locates the phone (a failure is a
 * log line).
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;
    private RemoteService service;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // the system's part: binding the service's intent reaches this service
        service = Robolectric.buildService(RemoteService.class).create().get();
        // onBind is called once here, so every bind of this component receives the same binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RemoteService.class), service.onBind(new Intent()));
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /**
     * The test waits for exactly one registration, so broadcast item 0 is the app's callback.
     * beginBroadcast and finishBroadcast must bracket getBroadcastItem; a broadcast left open
     * would make the next beginBroadcast throw.
     */
    private RemoteCallback boundCallback(Device device) {
        assertTrue("the app registers its callback", Start.until(device, Duration.ofSeconds(5),
                () -> service.callbacks.getRegisteredCallbackCount() == 1));
        service.callbacks.beginBroadcast();
        RemoteCallback callback = service.callbacks.getBroadcastItem(0);
        service.callbacks.finishBroadcast();
        return callback;
    }

    @Test
    public void theStartsLocatingWithoutAPositionIsALogLineAndNoPosition() {
        Device device = Start.loggedIn(backend);
        boundCallback(device);
        // With no position in the test environment, the start's locating must log a failure under
        // the RemoteLocation tag within 3 s.
        assertTrue("the service tells the failed locating", Start.until(device, Duration.ofSeconds(3),
                () -> ShadowLog.getLogsForTag("RemoteLocation").stream().anyMatch(l -> l.msg.contains("locate failed"))));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().noneMatch(i -> "com.qq.student.LBS_SUCCESS".equals(i.getAction())));
    }

    @Test
    public void theRemoteProcessRelaysPushMessagesPositionsAndLogLines() throws Exception {
        Device device = Start.loggedIn(backend);
        RemoteCallback callback = boundCallback(device);
        List<PushMessage> received = new ArrayList<>();
        MessageListener listener = new MessageListener() {
            @Override
            public void onMessage(PushMessage message, int qos) {
                received.add(message);
            }
        };
        MsgAssist.ensureReceiver(ActivityStack.getTopActivity().get(), listener);

        // Three raw texts: JSON with a code, plain text, and an empty string. Only the first must
        // become a message, with its code and content intact.
        callback.onMessage("{\"code\":301,\"content\":\"作业已批改\"}");
        callback.onMessage("作业已批改");
        callback.onMessage("");
        device.settle(Duration.ofMillis(500));
        assertEquals(1, received.size());
        assertEquals(301, received.get(0).code);
        assertEquals("作业已批改", received.get(0).content);

        // a position: latitude, then longitude (the binder interface's order)
        callback.onPositionUpdate("北京市", "北京市海淀区中关村大街1号", "110100", "海淀区", 39.98, 116.31, 25f);
        // After 300 ms the position must be the current address. Latitude and longitude keep their
        // argument order, the city name is checked in its short form rather than as passed, and
        // the district is kept as given.
        device.settle(Duration.ofMillis(300));
        Address current = Address.getCurrent();
        assertEquals(39.98, current.latLng.latitude, 1e-9);
        assertEquals(116.31, current.latLng.longitude, 1e-9);
        assertEquals("北京", current.city.name);
        assertEquals("海淀区", current.district);
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.qq.student.LBS_SUCCESS".equals(i.getAction())));

        // An error-level event is written to the log under its tag; a debug-level one is not
        // written at all.
        callback.onEvent("e", "RemoteMqtt", "connect failed");
        callback.onEvent("d", "RemoteMqtt", "debug line");
        assertTrue(ShadowLog.getLogsForTag("RemoteMqtt").stream().anyMatch(l -> l.msg.contains("connect failed")));
        assertTrue(ShadowLog.getLogsForTag("RemoteMqtt").stream().noneMatch(l -> l.msg.contains("debug line")));
        // The status the callback returns must include the current session token.
        assertEquals("the session the remote process reads", true, callback.getStatus().contains(account.UserSession.getToken()));
    }
}
