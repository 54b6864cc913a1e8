/*
 * Attaches exception to cause through Throwable.addSuppressed. Both must be non-null, and
 * addSuppressed throws if they are the same object.
 */
package app.util.exception;

import app.util.platform.BaseExceptionHandler;
import kotlin.jvm.internal.Intrinsics;

public class SuppressedExceptionHandler extends BaseExceptionHandler {
    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        cause.addSuppressed(exception);
    }
}
