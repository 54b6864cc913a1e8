/*
 * Tests the push path end to end. Each test starts a Moquette broker on a free loopback port,
 * which registers its address with the backend's connection info, then signs in and waits for the
 * app's MQTT client to connect before attaching a listener to the top page. Messages are published
 * through the broker as the push server would send them. The tests check which messages reach the
 * listener, that a logout code ends the session and leaves one live login page, and that a dropped
 * broker is reconnected and a logout disconnects.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import account.UserSession;
import app.exit.ActivityStack;
import app.mqtt.MessageListener;
import app.mqtt.MqttManager;
import app.mqtt.MsgAssist;
import app.mqtt.PushMessage;
import app.mqtt.PushMessageParser;
import ce.router.ModuleRouter;
import com.velrator.livestudent.mod_home.HomeActivity;
import com.velrator.livestudent.mod_login.login.LoginActivity;
import device.Backend;
import device.Device;

/**
 * Push messages: the start connects the push client to the broker the server's connection info names
 * (MqttManager, PushConfigLoader); a message pushed there reaches the page's listener by its code, and a forced
 * logout ends the session and takes the page showing to the login (LogoutReceiver).
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Backend backend;
    private Broker broker;
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time and holds
     * messages in arrival order.
     */
    private final List<PushMessage> received = new ArrayList<>();
    private final MessageListener listener = new MessageListener() {
        @Override
        public void onMessage(PushMessage message, int qos) {
            received.add(message);
        }
    };

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        broker = new Broker(backend);
    }

    @After
    public void tearDown() {
        // The broker closes before the backend; in the reconnect test this is the replacement
        // broker, because the field is reassigned.
        broker.close();
        backend.close();
    }

    private Device connected() {
        Device device = Start.loggedIn(backend);
        // Start.until polls up to 10 s while the device runs; the connection info endpoint must
        // have been served, since the broker address comes from it.
        assertTrue("the start connects the push client", Start.until(device, Duration.ofSeconds(10), MqttManager::isConnected));
        assertTrue(backend.server.served().contains("/pt/v2/connection/connectioninfo"));
        Activity page = ActivityStack.getTopActivity().get();
        // The listener is attached to the page now at the top of the activity stack.
        MsgAssist.ensureReceiver(page, listener);
        // the subscription follows the connection
        device.settle(Duration.ofSeconds(1));
        return device;
    }

    @Test
    public void aPushedMessageReachesThePageListenerAndAMalformedOneDoesNot() throws Exception {
        Device device = connected();
        // The first of the push topics the backend hands out, which the client is subscribed to.
        String topic = backend.server.services.pushTopics().get(0);
        // Three publishes in order: text that is not JSON, JSON with no code, and a valid message.
        // Only the last may reach the listener.
        broker.publish(topic, "{not json");
        broker.publish(topic, "{\"content\":\"no code\"}");
        broker.publish(topic, "{\"code\":405,\"content\":\"课程即将开始\"}");
        assertTrue(Start.until(device, Duration.ofSeconds(5), () -> !received.isEmpty()));
        // After the first arrival, 500 ms more let any later delivery show up, so the size check
        // catches a malformed message let through.
        device.settle(Duration.ofMillis(500));
        assertEquals(1, received.size());
        assertEquals(405, received.get(0).code);
        assertEquals("课程即将开始", received.get(0).content);
    }

    @Test
    public void aForcedLogoutEndsTheSessionAndShowsOneLogin() throws Exception {
        Device device = connected();
        // The test moves to the home page first, so the logout arrives while a page other than the
        // login is showing.
        ModuleRouter.INSTANCE.navigate(ActivityStack.getTopActivity().get(), "/mod_home/main");
        device.settle(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class, device.top().getClass());

        // The payload carries only the logout code, with no content.
        broker.publish(backend.server.services.pushTopics().get(0), "{\"code\":" + PushMessageParser.CODE_LOGOUT + "}");
        // the pages' receivers end the session and open the login (its flags bring back the one the logout opened)
        assertTrue(Start.until(device, Duration.ofSeconds(5), () -> device.top() instanceof LoginActivity));
        device.settle(Duration.ofSeconds(1));
        assertFalse(UserSession.isLoggedIn());
        assertFalse("the push client logged out", MqttManager.isConnected());
        // With the client logged out, the broker must count no connected clients.
        assertEquals(0, broker.clients());
        // device.launched returns every LoginActivity started; counting those not finishing checks
        // that several receivers leave exactly one live login.
        assertEquals("one login screen", 1, device.launched(LoginActivity.class).stream().filter(login -> !login.isFinishing()).count());
        assertTrue("with its form", device.top().findViewById(app.resources2.ResourceIds.fragment_register_tv_submit).isShown());
        assertTrue("a logout is a message of its own, no listener's", received.isEmpty());
    }

    @Test
    public void aLostConnectionIsMadeAgainAndALogoutClosesIt() throws Exception {
        Device device = connected();
        // The port is kept so that the replacement broker listens where the connection info
        // already points.
        int port = broker.port;
        broker.close();
        assertTrue(Start.until(device, Duration.ofSeconds(5), () -> !MqttManager.isConnected()));
        // This constructor also registers the address with the backend again, so the reconnect's
        // fresh connection info request finds it.
        broker = new Broker(backend, port);
        // the reconnect asks the server for the connection info again after 3 s
        assertTrue("reconnected", Start.until(device, Duration.ofSeconds(10), MqttManager::isConnected));
        device.settle(Duration.ofSeconds(1));
        broker.publish(backend.server.services.pushTopics().get(0), "{\"code\":7,\"content\":\"again\"}");
        assertTrue(Start.until(device, Duration.ofSeconds(5), () -> !received.isEmpty()));
        // received was empty until now, so element 0 is the message sent after the reconnect.
        assertEquals("again", received.get(0).content);

        // The client's own logout disconnects it; the broker must then count zero clients.
        MqttManager.logout();
        device.settle(Duration.ofSeconds(1));
        assertFalse(MqttManager.isConnected());
        assertEquals(0, broker.clients());
    }
}
