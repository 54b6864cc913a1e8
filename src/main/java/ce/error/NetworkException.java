/*
 * AppException subtype whose only constructor requires a message string.
 */
package ce.error;

public class NetworkException extends AppException {

    public NetworkException(String msg) {
        super(msg);
    }

}
