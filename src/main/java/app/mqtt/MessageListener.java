/*
 * Callback base class that receives each dispatched push message with its qos.
 */
package app.mqtt;

/**
 * 消息监听器
 */
public abstract class MessageListener {
    public abstract void onMessage(PushMessage message, int qos);
}
