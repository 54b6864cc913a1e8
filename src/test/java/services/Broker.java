package services;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.Closeable;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import device.Backend;

/**
 * The push broker (Moquette) on loopback at a free port, named by the server stand-in's push connection info;
 * publishes as the push server does.
 */
final class Broker implements Closeable {
    private final Server server = new Server();
    final int port;

    Broker(Backend backend) throws IOException {
        // No fixed port, so parallel runs do not collide.
        this(backend, freePort());
    }

    /** A broker on the given port (a restart where the last one ran). */
    Broker(Backend backend, int port) throws IOException {
        this.port = port;
        Properties props = new Properties();
        props.setProperty("host", "127.0.0.1");
        props.setProperty("port", String.valueOf(port));
        // Anonymous, so the app and publish() connect without credentials.
        props.setProperty("allow_anonymous", "true");
        // Nothing survives a stop, so a broker restarted on the same port starts with no sessions
        // or queued messages.
        props.setProperty("persistence_enabled", "false");
        server.startServer(new MemoryConfig(props));
        // The connection info the app asks for now names this broker.
        backend.server.services.pushBroker("127.0.0.1", port);
    }

    private static int freePort() throws IOException {
        // Port 0 lets the system pick a free one; the socket closes before the broker binds it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Publishes the text on the topic (qos 1) as the push server would. */
    void publish(String topic, String text) throws MqttException {
        // A client id of its own per publish: MQTT drops an older session with the same id.
        MqttClient client = new MqttClient("tcp://127.0.0.1:" + port, "push-server-" + System.nanoTime(), new MemoryPersistence());
        client.connect();
        // A Paho MqttMessage defaults to qos 1.
        client.publish(topic, new MqttMessage(text.getBytes(StandardCharsets.UTF_8)));
        client.disconnect();
        client.close();
    }

    /** How many clients are connected now. */
    int clients() {
        return server.listConnectedClients().size();
    }

    @Override
    public void close() {
        server.stopServer();
    }
}
