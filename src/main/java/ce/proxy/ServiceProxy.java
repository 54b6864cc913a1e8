/*
 * Resolver backed by one Gson instance: resolve parses JSON into the requested class, and describe
 * serializes any object to JSON.
 */
package ce.proxy;

import com.google.gson.Gson;

public class ServiceProxy implements Resolver {

    public Gson delegate = new Gson();

    @Override
    public <T> T resolve(String json, Class<T> clz) {
        return delegate.fromJson(json, clz);
    }

    @Override
    public String describe(Object ent) {
        return delegate.toJson(ent);
    }
}
