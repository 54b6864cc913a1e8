/*
 * Turns raw message text into a PushMessage and then handles it.
 */
package app.mqtt;

public interface MessageParser {

    //提供解析方法，如果msg为无效消息返回null
    PushMessage parse(String msg);

    void handleMessage(PushMessage pushMessage);

}
