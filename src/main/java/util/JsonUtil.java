package util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** JSON reads that give null for a missing value or one of another type, and a put that can't throw. */
public final class JsonUtil {
    private JsonUtil() {
    }

    public static JSONObject getObject(JSONArray array, int index) {
        Object value = array.opt(index);
        return value instanceof JSONObject ? (JSONObject) value : null;
    }

    public static Object get(JSONArray array, int index) {
        return array.opt(index);
    }

    public static Long getLong(JSONObject object, String key) {
        Object value = object.opt(key);
        return value instanceof Number ? ((Number) value).longValue() : null;
    }

    public static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            Logger.log(1000, "JsonUtil", e, "Unable to put ", key);
        }
    }

    public static Double optDouble(JSONObject object, String key) {
        Object value = object.opt(key);
        return value instanceof Number ? ((Number) value).doubleValue() : null;
    }

    public static Integer optInteger(JSONObject object, String key) {
        Object value = object.opt(key);
        return value instanceof Number ? ((Number) value).intValue() : null;
    }

    public static String optString(JSONObject object, String key) {
        Object value = object.opt(key);
        return value instanceof String ? (String) value : null;
    }

    public static Boolean optBoolean(JSONObject object, String key) {
        Object value = object.opt(key);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    public static JSONObject optJSONObject(JSONObject object, String key) {
        Object value = object.opt(key);
        return value instanceof JSONObject ? (JSONObject) value : null;
    }
}
