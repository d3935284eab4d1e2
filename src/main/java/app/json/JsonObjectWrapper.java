package app.json;

import com.alibaba.fastjson.JSONObject;

/**
 * A parsed JSON object (fastjson's JSONObject sharing the same map) with the int and nested
 * object getters the app reads.
 */
public class JsonObjectWrapper extends JSONObject {

    public JsonObjectWrapper(JSONObject source) {
        super(source == null ? new JSONObject().getInnerMap() : source.getInnerMap());
    }

    static JsonObjectWrapper wrap(JSONObject source) {
        return source == null ? null : new JsonObjectWrapper(source);
    }

    public int getInt(String key) {
        return getIntValue(key);
    }

    public JsonObjectWrapper getJsonObject(String key) {
        return wrap(getJSONObject(key));
    }

    public int optInt(String key) {
        return getIntValue(key);
    }

    public String optString(String key) {
        String value = getString(key);
        return value == null ? "" : value;
    }
}
