package app.eventbus;

import kotlin.jvm.internal.Intrinsics;
import ce.tb.a;
import ce.tb.b;
import ce.tb.c;

/** 生命周期感知的事件总线 */
public final class LiveEventHub {
    /**
     * Created lazily by initCore on first use; every other read in this class goes through
     * initCore first, so it is never read while null.
     */
    public static b liveEventBusCore;
    public static final LiveEventHub instance = new LiveEventHub();
    public static final LiveEventHub INSTANCE = instance;

    public static LiveEventHub getInstance() {
        return instance;
    }

    /** The same as instance.getEvent(evtKey, evtType). */
    public static <T> StickyEvent<T> get(String evtKey, Class<T> evtType) {
        return instance.getEvent(evtKey, evtType);
    }

    static {
        // Runs once when the class loads, so the shared hub always starts with auto-clear turned
        // on and the bus logger attached.
        instance.init(new BusConfig(true));
    }

    /**
     * Each call wraps the observable for this key and type in a new LiveEventImpl, so per-call
     * settings such as delay or sticky are not shared between callers.
     */
    public <T> StickyEvent<T> getEvent(String evtKey, Class<T> evtType) {
        Intrinsics.checkNotNullParameter(evtKey, "evtKey");
        Intrinsics.checkNotNullParameter(evtType, "evtType");

        initCore();

        b bVar = liveEventBusCore;
        if (bVar != null) {
            c<T> ob = bVar.a(evtKey, evtType);
            Intrinsics.checkNotNullExpressionValue(ob, "observable");
            return new LiveEventImpl<>(ob);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("liveEventBusCore");
            throw null;
        }
    }

    /**
     * Sets the core only when it is still null. It is not synchronized, so two first callers on
     * different threads may both fetch it.
     */
    public void initCore() {
        if (liveEventBusCore == null) {
            b bVar = b.c();
            Intrinsics.checkNotNullExpressionValue(bVar, "LiveEventBusCore.get()");
            liveEventBusCore = bVar;
        }
    }

    public void init(BusConfig config) {
        initCore();

        b bVar = liveEventBusCore;
        if (bVar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("liveEventBusCore");
            throw null;
        }

        // Everything below configures the object returned by the core, so it has to run after
        // initCore.
        a aVar = bVar.a();

        aVar.a(new BusLogger());
        aVar.a(config.getAutoClearEvt());
        aVar.b(true);
    }
}
