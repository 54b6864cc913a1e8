package app.context

/**
 * A continuation after a suspension point that returns a value of type [T], run in [context].
 */
interface Continuation<in T> {
    val context: Context2

    fun resumeWith(result: Result<T>)
}

/**
 * A key for elements of a subtype [E] of the elements of [baseKey]: it matches the base key and its
 * own, and casts an element to [E] through [safeCast].
 */
abstract class AbstractKey<E : Context2.Element>(
    baseKey: Context2.Key<*>,
    private val safeCast: (element: Context2.Element) -> E?
) : Context2.Key<E> {
    /**
     * Following a base that is itself an AbstractKey keeps only the root key, so a key two levels
     * down still matches the root.
     */
    private val topmostKey: Context2.Key<*> = if (baseKey is AbstractKey<*>) baseKey.topmostKey else baseKey

    fun tryCast(element: Context2.Element): E? = safeCast(element)

    /**
     * This matches its own key, or the root base key, but no key in between.
     */
    fun isSubKey(key: Context2.Key<*>): Boolean = key === this || topmostKey === key
}

/**
 * The context with no elements.
 */
object EmptyContext : Context2 {
    override fun <E : Context2.Element> get(key: Context2.Key<E>): E? = null

    override fun <R> fold(initial: R, operation: (R, Context2.Element) -> R): R = initial

    /**
     * Adding to the empty context gives the other context itself, with no wrapping.
     */
    override fun plus(context: Context2): Context2 = context

    override fun minusKey(key: Context2.Key<*>): Context2 = this

    override fun toString(): String = "EmptyContext"
}

/**
 * A context of the elements of [left] followed by [element]; [left] holds no element with the same key.
 */
class CombinedContext(
    private val left: Context2,
    private val element: Context2.Element
) : Context2 {

    override fun <E : Context2.Element> get(key: Context2.Key<E>): E? {
        var cur = this
        while (true) {
            // The rightmost element is checked first; the walk is a loop rather than recursion, so
            // long chains do not deepen the stack.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, Context2.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Context2.Key<*>): Context2 {
        // Since left holds no element with the same key, dropping this element is enough.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // The same instance is returned when nothing was removed, which lets callers test for
            // a change by identity.
            newLeft === left -> this
            // A single remaining element stands alone instead of being wrapped around
            // EmptyContext.
            newLeft === EmptyContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    /**
     * Equal sizes plus every element being found in the other make the two contexts equal whatever
     * the order.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && size() == other.size() &&
            fold(true) { acc, e -> acc && other[e.key] == e }

    /**
     * A sum, so it does not depend on element order, in keeping with equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    private fun size(): Int = fold(0) { acc, _ -> acc + 1 }

    override fun toString(): String =
        "[" + fold("") { acc, e -> if (acc.isEmpty()) e.toString() else "$acc, $e" } + "]"
}
