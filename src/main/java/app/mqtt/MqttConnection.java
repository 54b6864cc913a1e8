package app.mqtt;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;

/**
 * Client subclass whose busy check always reports false, so callers never treat it as mid-connect.
 */
public class MqttConnection extends MqttAsyncClient {

    public boolean isBusy() {
        return false;
    }

    protected MqttConnection() throws org.eclipse.paho.client.mqttv3.MqttException {
        super(null, null);
    }

    /** A client of the broker at serverURI (tcp://host:port) under clientId; its state is kept in memory. */
    public MqttConnection(String serverURI, String clientId) throws org.eclipse.paho.client.mqttv3.MqttException {
        super(serverURI, clientId, new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
    }
}
