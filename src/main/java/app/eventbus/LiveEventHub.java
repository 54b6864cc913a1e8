/*
 * Process-wide entry point that hands out typed events backed by the LiveEventBus core. The static
 * block sets up the core once, with auto-clear on, a BusLogger and logging enabled. getEvent then
 * wraps the core's observable for a key and type in a new LiveEventImpl.
 */
package app.eventbus;

import kotlin.jvm.internal.Intrinsics;
import com.jeremyliao.liveeventbus.core.Config;
import com.jeremyliao.liveeventbus.core.LiveEventBusCore;
import com.jeremyliao.liveeventbus.core.Observable;

/** 生命周期感知的事件总线 */
public final class LiveEventHub {
    /**
     * initCore fills this lazily with LiveEventBusCore.get(), and later calls reuse it.
     */
    public static LiveEventBusCore liveEventBusCore;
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
        // Static initializers run in textual order, so instance is already assigned when this
        // runs.
        instance.init(new BusConfig(true));
    }

    /**
     * Each call returns a fresh LiveEventImpl. Flags such as delay or sticky set on one wrapper do
     * not carry over to another wrapper for the same key.
     */
    public <T> StickyEvent<T> getEvent(String evtKey, Class<T> evtType) {
        Intrinsics.checkNotNullParameter(evtKey, "evtKey");
        Intrinsics.checkNotNullParameter(evtType, "evtType");

        initCore();

        LiveEventBusCore bVar = liveEventBusCore;
        if (bVar != null) {
            Observable<T> ob = bVar.with(evtKey, evtType);
            Intrinsics.checkNotNullExpressionValue(ob, "observable");
            return new LiveEventImpl<>(ob);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("liveEventBusCore");
            throw null;
        }
    }

    public void initCore() {
        if (liveEventBusCore == null) {
            LiveEventBusCore bVar = LiveEventBusCore.get();
            Intrinsics.checkNotNullExpressionValue(bVar, "LiveEventBusCore.get()");
            liveEventBusCore = bVar;
        }
    }

    public void init(BusConfig config) {
        initCore();

        LiveEventBusCore bVar = liveEventBusCore;
        if (bVar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("liveEventBusCore");
            throw null;
        }

        Config aVar = bVar.config();

        aVar.setLogger(new BusLogger());
        aVar.autoClear(config.getAutoClearEvt());
        aVar.enableLogger(true);
    }
}
