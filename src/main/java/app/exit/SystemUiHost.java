package app.exit;

/**
 * Marks a screen that hosts view models and router-injected services (the app's base activity).
 */
public interface SystemUiHost {
}
