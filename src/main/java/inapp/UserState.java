package inapp;

import org.json.JSONObject;

import util.JsonUtil;

/** The state of the app's user, which decides whether events can be made. */
class UserState {
    /** False until the user's state is known. */
    boolean loaded = true;
    /** True once the user's data was cleared. */
    boolean cleared;

    boolean isLoaded() {
        return loaded;
    }

    boolean isCleared() {
        return cleared;
    }

    /** A new event stamped with the current time, or null while no event can be made. */
    JSONObject newEventPayload() {
        if (!loaded || cleared) {
            return null;
        }
        JSONObject event = new JSONObject();
        JsonUtil.put(event, "timestamp", System.currentTimeMillis());
        return event;
    }
}
