/*
 * An Observable that is also an Observer; toSerialized wraps it in a SerializedSubject unless it
 * already is one.
 */
package rx.subject;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class BaseSubject<T> extends Observable<T> implements Observer<T> {

    public final BaseSubject<T> toSerialized() {
        if (this instanceof SerializedSubject) {
            return this;
        }
        return new SerializedSubject<T>(this);
    }

}
