package app.util.platform;

/**
 * Attaches an exception to another as suppressed, the way the platform allows.
 */
public abstract class BaseExceptionHandler {
    /**
     * Attaches exception to cause as suppressed; subclasses pick the means the platform has.
     */
    public abstract void addSuppressed(Throwable cause, Throwable exception);
}
