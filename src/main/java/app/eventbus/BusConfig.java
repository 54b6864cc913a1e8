/*
 * Holds the one auto-clear flag that the event hub passes to the bus core. Equality, the hash and
 * the text form all come from that flag alone.
 */
package app.eventbus;

public final class BusConfig {
    public final boolean autoClearEvt;

    /**
     * Auto-clear is off by default. The hub builds its own config with true.
     */
    public BusConfig() {
        this(false);
    }

    public BusConfig(boolean autoClearEvt) {
        this.autoClearEvt = autoClearEvt;
    }

    public final boolean getAutoClearEvt() {
        return autoClearEvt;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof BusConfig) &&
                    autoClearEvt == ((BusConfig) other).autoClearEvt;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return autoClearEvt ? 1 : 0;
    }

    @Override
    public String toString() {
        return "EvtBusConfig(autoClearEvt=" + autoClearEvt + ")";
    }
}
