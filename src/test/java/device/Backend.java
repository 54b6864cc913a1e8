package device;

import app.host.HostConfig;

import java.io.Closeable;
import java.io.IOException;

import stubs.server.StubServer;

/** The server stand-in on loopback, with every host of the app's host setting pointed at it. */
public final class Backend implements Closeable {
    public final StubServer server;

    public Backend() throws IOException {
        server = new StubServer();
        // Port 0 lets the system pick a free port.
        int port = server.start(0);
        for (HostConfig.ServerHost host : HostConfig.ServerHost.values()) {
            host.setHost("127.0.0.1:" + port);
            // Requests go to the loopback port over plain HTTP.
            host.setHttps(false);
        }
    }

    @Override
    public void close() {
        server.stop();
    }
}
