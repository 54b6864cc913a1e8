package app.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.api.ApiCallback;
import app.api.ApiRequest2;
import app.endpoint.ApiEndpoint;
import app.proto4.ItemList;
import app.proto4.Label;
import ce.error.AppException;
import util.log.Logger;

/**
 * Asks the push server for the connection info of the signed-in user (GET_MQTT_CONFIG_URL_V2: labels host,
 * port, keep_alive, topics, client_id, user_name), then connects the MqttManager's client to that broker and
 * subscribes its topics. Every message that arrives goes through the manager's parser; a lost connection
 * schedules a reconnect, which asks for the info again.
 */
public class PushConfigLoader extends ConfigLoader {
    private static final String TAG = "Mqtt";

    private ApiRequest2<Object> request;

    @Override
    public void load() {
        cancel();
        ApiRequest2<Object> api = new ApiRequest2<>(ApiEndpoint.GET_MQTT_CONFIG_URL_V2.getUrlConfig());
        api.setCallback(new ApiCallback(ItemList.class) {
            @Override
            public void onSuccess(Object result) {
                connect(values((ItemList) result));
            }

            @Override
            public void onError(AppException error, boolean isStatusError, int code, Object response) {
                Logger.warn(TAG, "config failed " + code);
                MqttManager.reconnectIfNeeded();
            }
        });
        request = api;
        api.send();
    }

    @Override
    public void cancel() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    private static Map<String, String[]> values(ItemList list) {
        Map<String, String[]> values = new HashMap<>();
        if (list != null && list.items != null) {
            for (Label label : list.items) {
                values.put(label.name, label.tags == null ? new String[0] : label.tags);
            }
        }
        return values;
    }

    private static String first(Map<String, String[]> values, String key) {
        String[] v = values.get(key);
        return v == null || v.length == 0 ? null : v[0];
    }

    public final void connect(Map<String, String[]> values) {
        final MqttManager manager = MqttManager.getInstance();
        String host = first(values, "host");
        String port = first(values, "port");
        if (manager == null || host == null || port == null || MqttManager.isConnected()) {
            return;
        }
        final String[] topics = values.containsKey("topics") ? values.get("topics") : new String[0];
        try {
            final MqttConnection client = new MqttConnection("tcp://" + host + ":" + port, first(values, "client_id"));
            client.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    Logger.warn(TAG, "connection lost " + cause);
                    MqttManager.reconnectIfNeeded();
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    String text = new String(message.getPayload(), StandardCharsets.UTF_8);
                    MessageParser parser = MqttManager.getParser();
                    PushMessage pushMessage = parser == null ? null : parser.parse(text);
                    if (pushMessage == null) {
                        Logger.info(TAG, "messageArrived but msg is invalid :" + text);
                        return;
                    }
                    parser.handleMessage(pushMessage);
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            String keepAlive = first(values, "keep_alive");
            if (keepAlive != null) {
                options.setKeepAliveInterval(Integer.parseInt(keepAlive));
            }
            String userName = first(values, "user_name");
            if (userName != null) {
                options.setUserName(userName);
            }
            manager.disconnectClient(manager.client);
            manager.client = client;
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    if (topics.length == 0) {
                        return;
                    }
                    int[] qos = new int[topics.length];
                    java.util.Arrays.fill(qos, 1);
                    try {
                        client.subscribe(topics, qos);
                    } catch (MqttException e) {
                        Logger.warn(TAG, "subscribe " + e);
                    }
                }

                @Override
                public void onFailure(IMqttToken token, Throwable e) {
                    Logger.warn(TAG, "connect failed " + e);
                    MqttManager.reconnectIfNeeded();
                }
            });
        } catch (MqttException | IllegalArgumentException e) {
            Logger.warn(TAG, "connect " + e);
            MqttManager.reconnectIfNeeded();
        }
    }
}
