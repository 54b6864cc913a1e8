/*
 * A single boolean check that takes no arguments.
 */
package app.pulltorefresh;

public interface LoadCondition {
    boolean check();
}
