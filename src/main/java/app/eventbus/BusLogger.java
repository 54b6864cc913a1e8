/*
 * Forwards log calls from the bus library to the app logger under the tag EvtBus. SEVERE goes to
 * error and WARNING goes to warn. Every other level, INFO, CONFIG and OFF included, produces no
 * output. A null level or a null message also produces no output.
 */
package app.eventbus;

import util.log.Logger;
import kotlin.jvm.internal.Intrinsics;

import java.util.logging.Level;

public final class BusLogger implements com.jeremyliao.liveeventbus.logger.Logger {
    @Override
    public void log(Level level, String str) {
        if (level != null && str != null) {
            if (Intrinsics.areEqual(level, Level.SEVERE)) {
                Logger.error("EvtBus", str);
            } else if (Intrinsics.areEqual(level, Level.WARNING)) {
                Logger.warn("EvtBus", str);
            } else if (!Intrinsics.areEqual(level, Level.INFO)
                    && !Intrinsics.areEqual(level, Level.CONFIG)) {
                Intrinsics.areEqual(level, Level.OFF);
            }
        }
    }

    /**
     * Routes the same way as the two-argument form and passes the throwable along to the logger.
     */
    @Override
    public void log(Level level, String str, Throwable th) {
        if (level != null && str != null) {
            if (Intrinsics.areEqual(level, Level.SEVERE)) {
                Logger.error("EvtBus", str, th);
            } else if (Intrinsics.areEqual(level, Level.WARNING)) {
                Logger.warn("EvtBus", str, th);
            } else if (!Intrinsics.areEqual(level, Level.INFO)
                    && !Intrinsics.areEqual(level, Level.CONFIG)) {
                Intrinsics.areEqual(level, Level.OFF);
            }
        }
    }
}
