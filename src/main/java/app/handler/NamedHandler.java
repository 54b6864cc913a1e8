package app.handler;

import android.os.Handler;

/**
 * A handler with a name to show for it, such as "Main".
 */
public final class NamedHandler {
    public final Handler handler;
    public final String name;

    public NamedHandler(Handler handler, String name) {
        this.handler = handler;
        this.name = name;
    }

    @Override
    public String toString() {
        // With no name, the handler's own toString is used; a null handler with a null name throws
        // here.
        return name != null ? name : handler.toString();
    }
}
