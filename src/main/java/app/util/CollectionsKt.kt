/*
 * Copies a collection's elements into arrays even when the collection's size differs from what its
 * iterator yields. Both functions size the array from size, trim it when the iterator runs out
 * early and grow it by about half when the iterator yields more. Empty input returns the shared
 * EMPTY array or the caller's array.
 */
package app.util

import java.util.Arrays

/**
 * Example: size is 4 but there are five elements. After four elements, index 4 fills the array, so
 * newSize = (4*3+1) ushr 1 = 6. The fifth element fills slot 4, hasNext is false, and the array is
 * trimmed to 5.
 */
fun Collection<*>.toObjectArray(): Array<Any?> {
    val collection = this
    val size = this.size
    return if (size != 0) {
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            EMPTY
        } else {
            var result = arrayOfNulls<Any?>(size)
            var index = 0

            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (!iterator.hasNext()) {
                        break
                    }

                    // grow by roughly half, capping at the largest safe array size
                    var newSize = (index * 3 + 1).ushr(1)
                    if (newSize <= index) {
                        if (index >= 2147483645) {
                            throw OutOfMemoryError()
                        }

                        newSize = 2147483645
                    }

                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    result = Arrays.copyOf(result, index)
                    break
                }
            }
            result
        }
    } else EMPTY
}

/**
 * Fills the caller's array when size fits in it, and otherwise a new array of the same component
 * type made by reflection. A null array throws NullPointerException.
 */
fun <T> Collection<T>.toTypedArray(array: Array<T?>?): Array<T?> {
    val collection = this
    if (array == null) {
        throw NullPointerException()
    }
    val size = this.size
    if (size == 0) {
        if (array.size > 0) {
            // For an empty collection this null marks the end. An array of length 0 is returned
            // untouched.
            array[0] = null
        }
    } else {
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.size > 0) {
                array[0] = null
            }
        } else {
            var result: Array<T?> = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T?>
            var index = 0

            while (true) {
                val position = index++
                result[position] = iterator.next() as T
                if (index >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }

                    // grow by roughly half, capping at the largest safe array size
                    var newSize = (index * 3 + 1).ushr(1)
                    if (newSize <= index) {
                        if (index >= 2147483645) {
                            throw OutOfMemoryError()
                        }

                        newSize = 2147483645
                    }

                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // Example: a 5-slot array and 3 elements returns that same array with slot 3
                    // set to null and slot 4 left as it was. A grown or newly made array is
                    // trimmed to length 3 instead.
                    if (result !== array) {
                        return Arrays.copyOf<T>(result, index)
                    } else {
                        result[index] = null
                        return result
                    }
                }
            }
        }
    }

    return array
}

/**
 * One shared zero-length array serves every empty result of toObjectArray.
 */
val EMPTY: Array<Any?> = arrayOfNulls<Any>(0) as Array<Any?>
