/*
 * Parses JSON text with fastjson into the app's object wrapper, into beans or into lists of beans
 * by class, and turns beans back into text; several methods are aliases that share one
 * implementation.
 */
package app.json;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's JSON helper over fastjson. Objects come back as {@link JsonObjectWrapper}, beans and
 * lists of beans through fastjson's own mapping.
 */
public final class JsonParser {

    private JsonParser() {
    }

    public static JsonObjectWrapper parse(String text) {
        return parseObject(text);
    }

    public static JsonObjectWrapper parseObject(String text) {
        // A null result from fastjson stays null instead of becoming an empty wrapper.
        return JsonObjectWrapper.wrap(JSON.parseObject(text));
    }

    public static <T> T parse(Class<T> type, String text) {
        return JSON.parseObject(text, type);
    }

    public static <T> T parseObject(Class<T> type, String text) {
        return JSON.parseObject(text, type);
    }

    public static <T> T fromJson(Class<T> type, String text) {
        return JSON.parseObject(text, type);
    }

    public static <T> ArrayList<T> parseArray(Class<T> type, String text) {
        List<T> list = JSON.parseArray(text, type);
        // A null list becomes an empty ArrayList, and any result is copied into a new ArrayList
        // the caller may change.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static <T> ArrayList<T> parseList(Class<T> type, String text) {
        return parseArray(type, text);
    }

    public static <T> ArrayList<T> fromJsonList(Class<T> type, String text) {
        return parseArray(type, text);
    }

    public static String toJson(Object value) {
        return JSON.toJSONString(value);
    }
}
