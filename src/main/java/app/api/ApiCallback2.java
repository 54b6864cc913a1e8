package app.api;

/** ApiCallback whose response class is its type argument: new ApiCallback2&lt;Reply&gt;() { ... }. */
public class ApiCallback2<T> extends ApiCallback<T> {
    public ApiCallback2() {
        super();
    }

    /**
     * Takes the response class directly instead of reading it from an anonymous subclass's type
     * argument.
     */
    public ApiCallback2(Class<T> responseClass) {
        super(responseClass);
    }
}
