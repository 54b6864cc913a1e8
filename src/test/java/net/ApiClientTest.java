/*
 * Client tests against a local server. Before each test the server is started on a free port, and
 * every ServerHost is pointed at it over plain HTTP; after each test it is stopped. One test
 * chains two requests: the reply to a synchronous request supplies a field of the second,
 * asynchronous request, which must fail with a given code. The other checks that the event bus
 * delivers a posted value to an observer through the main looper.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.api.ApiCallback2;
import app.api.ApiRequest2;
import app.cache.PageResponse;
import app.cache.PageSettings;
import app.endpoint.ApiEndpoint;
import app.eventbus.EventObserver;
import app.eventbus.LiveEventHub;
import app.host.HostConfig.ServerHost;
import app.messages.EmptyReply;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The app's request client against the loopback server stand-in, and the event bus delivering a posted value. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer();
        // Port 0 lets the server bind any free port; the returned port is the one every host is
        // then given.
        int port = server.start(0);
        // Every ServerHost is rewritten, so whichever host an endpoint uses, its requests reach
        // this server.
        for (ServerHost host : ServerHost.values()) {
            host.setHost("127.0.0.1:" + port);
            host.setHttps(false);
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void protobufRequestGetsItsReplyAndItsStatusCode() {
        app.cache.StatusInfo ask = new app.cache.StatusInfo();
        ask.label = "13900000042";
        ask.enabled = true;
        PageResponse[] image = new PageResponse[1];
        ApiRequest2<PageResponse> request = new ApiRequest2<>(ApiEndpoint.IMAGE_CAPTCHA.getUrlConfig());
        request.setBody(ask);
        request.setCallback(new ApiCallback2<PageResponse>() {
            @Override
            public void onSuccess(PageResponse result) {
                image[0] = result;
            }
        });
        // sendSync has invoked onSuccess before it returns, since image[0] is asserted non-null
        // right after.
        request.sendSync();
        assertNotNull(image[0]);
        assertTrue(image[0].body.endsWith(image[0].url + ".png"));

        PageSettings sms = new PageSettings();
        sms.title = "13900000042";
        sms.kind = 1;
        // The url from the first reply links the two requests, and "WRONG" in link is the value
        // the second request is expected to be refused for.
        sms.summary = image[0].url;
        sms.link = "WRONG";
        int[] code = new int[1];
        ApiRequest2<EmptyReply> apply = new ApiRequest2<>(ApiEndpoint.CAPTCHA.getUrlConfig());
        apply.setBody(sms);
        apply.setCallback(new ApiCallback2<EmptyReply>() {
            @Override
            public boolean onError(int errorCode, Object response) {
                code[0] = errorCode;
                return true;
            }
        });
        apply.send();
        // send returns at once, so the loop alternates 50 ms of main-looper time, for callbacks
        // posted to the main thread, with 20 ms of real sleep for the network thread. It stops
        // once code[0] is set, or after 100 rounds.
        for (int i = 0; i < 100 && code[0] == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
        assertEquals(2004, code[0]);
    }

    @Test
    public void eventBusDeliversAPostedValue() {
        List<String> seen = new ArrayList<>();
        LiveEventHub.get("net_test_event", String.class).observe(new EventObserver<String>() {
            @Override
            public void onValue(String value) {
                seen.add(value);
            }
        });
        // Observer registration and delivery both go through the main looper, so each step is
        // idled before the next; the value is seen only after the second idle.
        shadowOf(Looper.getMainLooper()).idle();
        // Posting through INSTANCE.getEvent with the same key and type reaches the observer
        // registered through get, as the assertions show.
        LiveEventHub.INSTANCE.getEvent("net_test_event", String.class).post("hello");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, seen.size());
        assertEquals("hello", seen.get(0));
    }
}
