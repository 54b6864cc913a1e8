package common.scheme;

import app.scheme.SchemeHandler;

/**
 * A login asked for by a link the app was opened with (LoginActivity's "is_handing_scheme_login"): cancel()
 * drops that link when the user leaves the login, so no page acts on it afterwards.
 */
public final class SchemeLoginHelper {

    private SchemeLoginHelper() {
    }

    public static void cancel() {
        // Consuming the pending link is what stops a page from acting on it after the login is
        // left.
        SchemeHandler.consume();
    }
}
