/*
 * Contract for mapping JSON text to typed objects and mapping objects back to text.
 */
package ce.proxy;

public interface Resolver {
    <T> T resolve(String json, Class<T> clz);

    String describe(Object ent);
}
