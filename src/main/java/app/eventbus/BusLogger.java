package app.eventbus;

import util.log.Logger;
import ce.Rf.i;

import java.util.logging.Level;

/**
 * Sends only SEVERE and WARNING to the app Logger under the tag "EvtBus". Every other level is
 * dropped, and null level or message are ignored.
 */
public final class BusLogger implements ce.zb.b {
    @Override
    public void a(Level level, String str) {
        if (level != null && str != null) {
            if (i.a(level, Level.SEVERE)) {
                Logger.error("EvtBus", str);
            } else if (i.a(level, Level.WARNING)) {
                Logger.warn("EvtBus", str);
            } else if (!i.a(level, Level.INFO)
                    && !i.a(level, Level.CONFIG)) {
                // Only compares the level with OFF and ignores the result, so levels below CONFIG
                // are never logged.
                i.a(level, Level.OFF);
            }
        }
    }

    @Override
    public void a(Level level, String str, Throwable th) {
        if (level != null && str != null) {
            if (i.a(level, Level.SEVERE)) {
                Logger.error("EvtBus", str, th);
            } else if (i.a(level, Level.WARNING)) {
                Logger.warn("EvtBus", str, th);
            } else if (!i.a(level, Level.INFO)
                    && !i.a(level, Level.CONFIG)) {
                i.a(level, Level.OFF);
            }
        }
    }
}
