// Stand-in for the obfuscated LiveEventBus (Jeremy Liao) that the event bus wraps; no served package carries these names.
package ce.zb;

import java.util.logging.Level;

/** Stand-in for the event bus's logger interface (obfuscated LiveEventBus): log(level, msg[, th]). */
public interface b {
    void a(Level level, String msg);

    void a(Level level, String msg, Throwable th);
}
