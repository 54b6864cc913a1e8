/*
 * String-to-string parameter map, filled through a Builder whose typed put methods store values as
 * text. merge copies another map's entries into this one.
 */
package app.grade;

import java.util.HashMap;

public class ParamMap {

    public HashMap<String, String> params;

    public ParamMap(HashMap<String, String> params) {
        super();
        // A null argument becomes an empty map, so params is non-null and merge can always call
        // putAll.
        this.params = (params != null) ? params: new HashMap<String, String>();
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void merge(ParamMap map) {
        if (map == null) {
            return;
        }
        HashMap<String, String> newParams = map.getParams();
        if (newParams == null) {
            return;
        }
        // Incoming entries overwrite existing keys: {a=1} merged with {a=2} gives a=2.
        this.params.putAll(newParams);
    }

    public static class Builder {

        public HashMap<String, String> params;

        public static Builder create() {
            return new Builder();
        }

        public Builder() {
            super();
        }

        public Builder putInt(String key, int value) {
            putString(key, String.valueOf(value));
            return this;
        }

        public Builder putLong(String key, long value) {
            putString(key, String.valueOf(value));
            return this;
        }

        public Builder putString(String key, String value) {
            // Created on first put, so build with no puts passes null and ParamMap substitutes an
            // empty map.
            if (params == null) {
                params = new HashMap<String, String>();
            }
            // String.valueOf turns a null value into the text "null".
            params.put(key, String.valueOf(value));
            return this;
        }

        public ParamMap build() {
            // The builder's own map is passed on, so puts made after build also change the built
            // ParamMap.
            return new ParamMap(params);
        }

    }

}
