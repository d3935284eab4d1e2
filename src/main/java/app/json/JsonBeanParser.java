package app.json;

import com.alibaba.fastjson.util.TypeUtils;

/** Maps an already parsed JSON value (object, array or text) onto a bean class. */
public final class JsonBeanParser {
    private JsonBeanParser() {
    }

    public static <T> T parse(Object json, Class<T> type, JsonOptions options) {
        return TypeUtils.cast(json, type, options.config);
    }
}
