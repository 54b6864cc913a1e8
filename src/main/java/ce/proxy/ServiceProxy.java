package ce.proxy;

import app.json.JsonParser;

public class ServiceProxy implements Resolver {

    /**
     * Public and reassignable, so callers may swap the parser used by both methods.
     */
    public JsonParser delegate = new JsonParser();

    @Override
    public <T> T resolve(String json, Class<T> clz) {
        return delegate.fromJson(json, clz);
    }

    @Override
    public String describe(Object ent) {
        return delegate.toJson(ent);
    }
}
