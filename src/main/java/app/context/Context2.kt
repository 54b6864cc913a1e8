package app.context

interface Context2 {

    /**
     * Key for the context [Element]. [Context2] uses its instance as a key of the [Element].
     */
    interface Key<E : Element>

    /**
     * An element of the [Context2]. An element of the context is a singleton context by itself.
     */
    interface Element : Context2 {
        /**
         * A key of this context element.
         */
        val key: Key<*>

        /**
         * A single element matches only its own key; any other key yields null.
         */
        override operator fun <E : Element> get(key: Key<E>): E? =
            @Suppress("UNCHECKED_CAST")
            if (this.key == key) this as E else null

        override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)

        /**
         * Removing its own key leaves nothing, so the element collapses to EmptyContext.
         */
        override fun minusKey(key: Key<*>): Context2 =
            if (this.key == key) EmptyContext else this
    }

    /**
     * Returns the element with the given [key] from this context or `null`.
     */
    public operator fun <E : Element> get(key: Key<E>): E?

    /**
     * Accumulates entries of this context starting with [initial] value and applying [operation]
     * to the current accumulator value and each element of this context.
     */
    public fun <R> fold(initial: R, operation: (R, Element) -> R): R

    /**
     * Returns a context containing elements from this context and elements from  other [context].
     * The elements from this context with the same key as in the other one are dropped.
     */
    public operator fun plus(context: Context2): Context2 =
        if (context === EmptyContext) this else // fast path
            context.fold(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                // When nothing else remains after dropping the duplicate key, the new element
                // stands alone and is not wrapped.
                if (removed === EmptyContext) element else {
                    // keep the interceptor last in the context
                    val interceptor = removed[Interceptor]
                    // The interceptor is always re-appended last, so any later merge still finds
                    // it at the outermost right position.
                    if (interceptor == null) CombinedContext(removed, element) else {
                        // Take the interceptor out so the new element can go before it.
                        val left = removed.minusKey(Interceptor)
                        if (left === EmptyContext) CombinedContext(element, interceptor) else
                            CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }

    /**
     * Returns a context containing elements from this context, but without an element with
     * the specified [key].
     */
    public fun minusKey(key: Key<*>): Context2

}
