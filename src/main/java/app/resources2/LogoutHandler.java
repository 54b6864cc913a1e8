/*
 * Two-argument Kotlin function object, shared as a singleton, that reacts to a logout event by
 * navigating to "/mod_login/main". The observer and the payload are only null-checked and are not
 * otherwise used.
 */
package app.resources2;

import app.eventbus.EventObserver;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import ce.router.ModuleRouter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogoutHandler extends Lambda implements Function2 {
    public static final LogoutHandler INSTANCE = new LogoutHandler();

    public LogoutHandler() {
        super(2);
    }

    @Override 
    public Object invoke(Object arg1, Object arg2) {
        // Arguments of any other type fail here with a ClassCastException.
        handle((EventObserver<String>) arg1, (String)arg2);
        return Unit.INSTANCE;
    }

    
    public final void handle(EventObserver<String> receiver, String it) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        ModuleRouter.Companion.navigate("/mod_login/main");
    }
}
