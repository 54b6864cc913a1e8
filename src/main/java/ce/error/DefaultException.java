/*
 * MessageException whose message is always the ApiRequest default message constant.
 */
package ce.error;

import app.api.ApiRequest;

public class DefaultException extends MessageException {

    public DefaultException() {
        super(ApiRequest.DEFAULT_MESSAGE);
    }
}
