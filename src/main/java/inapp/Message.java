package inapp;

import org.json.JSONObject;

/** An in-app message as the app's listener sees it. */
public final class Message {
    private Message() {
    }

    /** Handed to the app's listener for each display, click and dismissal. */
    public static final class Callback {
        private final JSONObject data;

        Callback(JSONObject data) {
            this.data = data;
        }

        /** The message as the server sent it. */
        public JSONObject getData() {
            return data;
        }
    }
}
