package app.animation;

/**
 * An animation of a value of type A over keyframes of type K; value callbacks (ValueCallback2)
 * are attached to one.
 */
public abstract class BaseAnimation<K, A> {
}
