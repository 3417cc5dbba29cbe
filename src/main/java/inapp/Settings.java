package inapp;

import android.os.Bundle;

import util.Logger;

/** The SDK's settings, read from the application's manifest meta-data. */
class Settings {
    private final Bundle values;

    Settings(Bundle values) {
        this.values = values != null ? values : new Bundle();
    }

    /** The value under the key when it is of the type, else null; a missing required one is logged. */
    <T> T getValue(Class<T> type, String key, boolean required) {
        Object value = values.get(key);
        if (value == null && required) {
            Logger.log(1000, "Settings", null, "Missing required setting: ", key);
        }
        return type.isInstance(value) ? type.cast(value) : null;
    }

    Boolean getBoolean(String key) {
        return getValue(Boolean.class, key, false);
    }

    Double getDouble(String key) {
        Number value = getValue(Number.class, key, false);
        return value != null ? value.doubleValue() : null;
    }

    Integer getInteger(String key) {
        Number value = getValue(Number.class, key, false);
        return value != null ? value.intValue() : null;
    }
}
