package rx.subject;

import ce.if_.i;
import ce.if_.m;

public abstract class BaseSubject<T> extends i<T> implements m<T> {

    /**
     * Returns this when already serialized, so a subject is never wrapped twice.
     */
    public final BaseSubject<T> toSerialized() {
        if (this instanceof SerializedSubject) {
            return this;
        }
        return new SerializedSubject<T>(this);
    }

}
