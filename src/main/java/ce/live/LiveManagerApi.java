/*
 * Declares no members; LiveManager implements it, so it serves only as a type.
 */
package ce.live;

public interface LiveManagerApi {
}
