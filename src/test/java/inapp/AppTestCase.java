package inapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.InAppListener;
import server.EventServer;
import util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app as its manifest does, against an in-process events server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * The server's answer when it has no messages: an empty JSON array.
     */
    static final String NO_MESSAGES = "[]";
    final Application app = RuntimeEnvironment.getApplication();
    /** What the app's listener was told, in order. */
    final List<String> calls = new ArrayList<>();
    final InAppListener listener = new InAppListener() {
        @Override
        public void onDisplayed(Message.Callback message) {
            calls.add("displayed " + message.getData().optString("id"));
        }

        @Override
        public void onClicked(Message.Callback message) {
            calls.add("clicked " + message.getData().optString("id"));
        }

        @Override
        public void onDismissed(Message.Callback message) {
            calls.add("dismissed " + message.getData().optString("id"));
        }

        @Override
        public void trackAction(String action) {
            calls.add("action " + action);
        }
    };
    EventServer server;
    private Bundle manifestSettings;

    /** Starts the server with the messages, and the app against it with the settings overridden. */
    void start(String messages, Object... settings) throws IOException {
        server = new EventServer(0, messages);
        restart(endpoint("/events"), settings);
    }

    String endpoint(String path) {
        return "http://127.0.0.1:" + server.port() + path;
    }

    /** Starts the SDK anew, as a new launch of the app would, with the manifest's settings overridden. */
    void restart(String endpoint, Object... settings) {
        // What the previous start left on the main looper runs first.
        idle();
        Bundle meta = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // The manifest's values are copied only on the first restart, so each later restart starts
        // from them and not from the previous test's overrides.
        if (manifestSettings == null) {
            manifestSettings = new Bundle(meta);
        }
        meta.clear();
        meta.putAll(manifestSettings);
        meta.putString("endpoint", endpoint);
        // Settings come as key/value pairs. An odd count fails on settings[i + 1], and a value
        // that is not a Boolean, Float or Integer (a Long, a String) fails the Integer cast.
        for (int i = 0; i < settings.length; i += 2) {
            String key = (String) settings[i];
            Object value = settings[i + 1];
            if (value instanceof Boolean) {
                meta.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                meta.putFloat(key, (Float) value);
            } else {
                meta.putInt(key, (Integer) value);
            }
        }
        // The previous start's activity callbacks belong to the launch that this one replaces.
        ReflectionHelpers.<List<?>>getField(app, "mActivityLifecycleCallbacks").clear();
        Registry.start(app, listener);
    }

    @After
    public void stopServer() {
        // Null when the test never called start.
        if (server != null) {
            server.stop();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** How long until the main looper's next task is due. */
    static long nextTaskDelay() {
        // A task posted with a 1000 ms delay gives 1000 here while the looper clock stands still.
        return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    }

    /** Runs the main looper while the app talks to the server, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // About ten seconds of real time at most. The looper clock does not move here, so delayed
        // tasks still need idleFor.
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Real time passes so the server's thread can answer.
            Thread.sleep(10);
        }
        fail("Timed out");
    }

    static JSONObject event(String name) {
        // Needs a user state that gives a payload; newEventPayload can give null, as TokenTest
        // shows.
        JSONObject event = Registry.userState().get().newEventPayload();
        JsonUtil.put(event, "name", name);
        return event;
    }

    /** Every event that the server received, oldest first. */
    List<JSONObject> received() {
        List<JSONObject> events = new ArrayList<>();
        // A batch that is not a JSON array fails the test rather than erroring it.
        for (String batch : server.batches()) {
            try {
                JSONArray array = new JSONArray(batch);
                for (int i = 0; i < array.length(); i++) {
                    events.add(array.getJSONObject(i));
                }
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
        }
        return events;
    }

    List<String> receivedNames() {
        List<String> names = new ArrayList<>();
        for (JSONObject event : received()) {
            // An event without a name shows as "".
            names.add(event.optString("name"));
        }
        return names;
    }
}
