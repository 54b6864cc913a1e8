package app.context

/**
 * An interceptor of continuation.
 *
 * An instance of `Interceptor` should be specified in the context of the coroutine to be intercepted.
 *
 */
interface Interceptor : Context2.Element {
    /**
     * Returns a continuation that wraps the given [continuation].
     */
    fun <T> intercept(continuation: Continuation<T>): Continuation<T>

    /**
     * Companion object for [Interceptor] that serves as its key.
     */
    companion object InterceptorKey : Context2.Key<Interceptor>

    @Suppress("UNCHECKED_CAST")
    override operator fun <E : Context2.Element> get(key: Context2.Key<E>): E? {
        // An AbstractKey does the matching itself: this element is returned only if the key
        // accepts this key and tryCast gives a non-null value.
        if (key is AbstractKey<*>) {
            return if (key.isSubKey(this.key)) key.tryCast(this) as? E else null
        }
        // Any other key matches only by identity with InterceptorKey.
        return if (InterceptorKey === key) this as E else null
    }

    override fun minusKey(key: Context2.Key<*>): Context2 {
        if (key is AbstractKey<*>) {
            // The element is removed only under the same two conditions `get` uses, so `get` and
            // `minusKey` agree for such keys.
            return if (key.isSubKey(this.key) && key.tryCast(this) != null) EmptyContext else this
        }
        return if (InterceptorKey === key) EmptyContext else this
    }

    /**
     * Releases a [continuation] obtained from [intercept].
     */
    fun release(continuation: Continuation<*>)
}
