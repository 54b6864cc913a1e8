/*
 * Base checked exception for app errors; withCode discards the code and returns this unchanged.
 */
package ce.error;

public class AppException extends Exception {

    public AppException() {
        super();
    }

    public AppException(String message) {
        super(message);
    }

    public AppException withCode(int code) {
        return this;
    }
}
