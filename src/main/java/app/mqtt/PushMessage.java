/*
 * Push message whose integer code picks its listeners and whose content text is what toString
 * returns.
 */
package app.mqtt;

import java.util.HashMap;

public class PushMessage {
    public int code;
    public String content;

    public PushMessage() {
        new HashMap<String, Object>();
    }

    public PushMessage(int code) {
        this.code = code;
        new HashMap<String, Object>();
    }

    @Override
    public String toString() {
        return content;
    }
}
