/*
 * AppException that requires a message and passes it straight to the base constructor.
 */
package ce.error;

public class MessageException extends AppException {
    public MessageException(String msg) {
        super(msg);
    }
}
