/*
 * Picks one of two already evaluated values by a boolean.
 */
package ce.view.util;

/**
 * 三目运算
 */
public final class TernaryUtil {

    public static final <T> T select(boolean condition, T T, T Y) {
        return condition ? T : Y;
    }

}
