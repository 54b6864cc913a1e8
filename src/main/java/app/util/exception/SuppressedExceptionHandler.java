package app.util.exception;

import app.util.platform.BaseExceptionHandler;
import ce.Rf.i;

public class SuppressedExceptionHandler extends BaseExceptionHandler {
    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        i.b(cause, "cause");
        i.b(exception, "exception");
        // Throws if both arguments are the same object, as Throwable forbids self-suppression.
        cause.addSuppressed(exception);
    }
}
