/*
 * Gives natural ordering for comparable types and a null-first comparison in which null sorts
 * before any value and identical references, including two nulls, compare equal.
 */
package app.sort

object ComparableUtils {
    fun <T : Comparable<T>> naturalOrder(): Comparator<T>{
        return kotlin.comparisons.naturalOrder<T>()
    }

    fun <T : Comparable<*>> compareNullsFirst(left: T?, right: T?): Int {
        if(left === right){
            return 0
        }

        if(left == null){
            return -1
        }

        if(right == null){
            return 1
        }

        return (left as Comparable<Any>).compareTo(right)
    }
}
