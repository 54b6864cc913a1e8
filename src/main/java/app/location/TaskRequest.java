/*
 * Carries an int type, a page id, an extra string and a parameter map, and is made through
 * Builder. Builder.build wraps the builder's current values in a TaskRequest. For type 1 or 2 it
 * also logs the request through UblManager, with the parameters turned into strings. Other types
 * are returned without logging. Companion holds no state.
 */
package app.location;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import app.grade.ParamMap;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class TaskRequest {
    /**
     * Empty holder; it carries no fields or behaviour.
     */
    public static final Companion companion = new Companion(null);


    public int type;

    public String pageId;

    public String extra;

    public Map<String, ? extends Object> params;

    public TaskRequest(final int type, final String pageId, final String extra, final Map<String, ? extends Object> params) {
        // pageId must not be null, or the intrinsics check throws; extra and params may be null.
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        this.type = type;
        this.pageId = pageId;
        this.extra = extra;
        this.params = params;
    }

    /**
     * Takes the builder's values as they are now; the params map reference is shared, not copied.
     */
    public TaskRequest(final Builder builder) {
        this(builder.getType(), builder.getPageId(), builder.getExtra(), builder.getParams());
    }

    public final String getExtra() {
        return this.extra;
    }

    public final Map<String, Object> getParams() {
        // The unchecked cast only widens the wildcard type for callers; it returns the same map.
        return (Map<String, Object>) this.params;
    }

    public final String getPageId() {
        return this.pageId;
    }

    public final int getType() {
        return this.type;
    }

    public static final class Builder {
        /**
         * Has no setter here, so it is null unless assigned directly; a null map reaches the
         * UblManager calls as a null-backed ParamMap.
         */
        public Map<String, ? extends Object> params;

        public final int type;

        /**
         * pageId and extra default to empty strings, so a builder with nothing set still passes
         * the non-null pageId check.
         */
        public String pageId = "";

        public String extra = "";

        public Builder(final int type) {
            this.type = type;
        }

        public final TaskRequest build() {
            final TaskRequest req = new TaskRequest(this);
            // Logging happens inside build, so each call to build logs again. Type 1 goes to
            // cacheAndLog with the page id, and type 2 goes to logCachedEvent, which also gets the
            // extra string.
            switch (req.getType()) {
                case 1:
                    UblManager.getInstance().cacheAndLog(req.getPageId(), new ParamMap(toStringValues(req.getParams())));
                    break;
                case 2:
                    UblManager.getInstance().logCachedEvent(req.getPageId(), req.getExtra(), new ParamMap(toStringValues(req.getParams())));
                    break;
            }
            return req;
        }

        // Copies the map with every value turned into its string form; a null map stays null.
        private static HashMap toStringValues(final Map<String, Object> map) {
            if (map == null) {
                return null;
            }
            final Collection collection = new ArrayList<>(map.size());
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // A null value in the map makes toString throw NullPointerException, so every
                // value must be non-null.
                collection.add(TuplesKt.to(entry.getKey(), entry.getValue().toString()));
            }
            final HashMap result = new HashMap<>();
            MapsKt.putAll(result, collection);
            return result;
        }

        public final void setExtra(final String extra) {
            this.extra = extra;
        }

        public final String getExtra() {
            return this.extra;
        }

        public final void setPageId(final String pageId) {
            // A null page id throws here, which keeps the constructor's non-null rule.
            Intrinsics.checkParameterIsNotNull(pageId, "<set-?>");
            this.pageId = pageId;
        }

        public final Map<String, Object> getParams() {
            return (Map<String, Object>) this.params;
        }

        public final String getPageId() {
            return this.pageId;
        }

        public final int getType() {
            return this.type;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
