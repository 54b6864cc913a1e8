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
}
