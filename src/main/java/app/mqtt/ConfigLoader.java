/*
 * MqttManager calls load for a logged-in user and may call cancel otherwise.
 */
package app.mqtt;

public class ConfigLoader {

    public void load() {
    }

    public void cancel() {

    }
}
