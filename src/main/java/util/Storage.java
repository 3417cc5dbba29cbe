package util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

/** Keeps JSON arrays as strings in the app's shared preferences. */
public final class Storage {
    private static SharedPreferences preferences;

    private Storage() {
    }

    public static void init(Context context) {
        preferences = context.getSharedPreferences("inapp", Context.MODE_PRIVATE);
    }

    /** The array stored under the key, or null when there is none or it can't be read. */
    public static JSONArray read(String key) {
        String value = preferences.getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            return new JSONArray(value);
        } catch (JSONException e) {
            Logger.log(2000, "Storage", e, "Unreadable value under ", key);
            return null;
        }
    }

    public static void write(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
