/*
 * Supplies one shared raw comparator that orders Comparable values in descending natural order.
 */
package app.sort;

import java.util.Comparator;

/**
 * Orders comparable values from largest to smallest.
 */
public final class ReverseOrder {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Comparator REVERSE = new Comparator<Comparable>() {
        @Override
        public int compare(Comparable a, Comparable b) {
            // Swapping the operands flips the result: with a=3, b=5 this returns positive, so 3
            // sorts after 5.
            return b.compareTo(a);
        }
    };

    private ReverseOrder() {
    }
}
