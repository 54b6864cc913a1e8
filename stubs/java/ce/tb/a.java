// Stand-in for the obfuscated LiveEventBus (Jeremy Liao) that the event bus wraps; no served package carries these names.
package ce.tb;

/**
 * Stand-in for the event bus's config (obfuscated LiveEventBus Config): a(logger) sets the logger,
 * a(autoClear) clears a key's last value once nobody observes it, b(alwaysActive) delivers to
 * lifecycle observers while their owner is created (not only started).
 */
public final class a {
    ce.zb.b logger;
    boolean autoClear;
    boolean alwaysActive = true;

    public a a(ce.zb.b logger) {
        this.logger = logger;
        return this;
    }

    public a a(boolean autoClear) {
        this.autoClear = autoClear;
        return this;
    }

    public a b(boolean alwaysActive) {
        this.alwaysActive = alwaysActive;
        return this;
    }
}
