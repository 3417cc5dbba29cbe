/*
 * Tests how queued events reach the in-process events server. It covers batches sent while an
 * activity is resumed, retries with a growing delay while the server is down, a 404 dropping its
 * batch, throttling and the batch size cap, events kept across a pause and a new launch, the
 * resume delay and queue cap taken from settings, and sending after more than a mebibyte. Each
 * test starts the app through start or restart, opens an activity with Robolectric and adds events
 * to the registry's queue. It then runs the main looper until the server's batches hold the
 * expected names. Failed attempts are watched through a listener that the queue holds by weak
 * reference.
 */
package inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import server.EventServer;
import util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class EventsTest extends AppTestCase {
    /**
     * The status of each failed attempt, in order. Here 404 was the server's answer, and 0 came
     * when no server answered.
     */
    private final List<Integer> failures = new ArrayList<>();
    /**
     * Kept in a field because the queue holds it only through a WeakReference, and a listener held
     * by nothing else could be collected mid-test.
     */
    private final EventSender.FailureListener failureListener = new EventSender.FailureListener() {
        @Override
        public void onFailure(Object emitter, UUID id, EventSender.Attempt attempt, Exception exception) {
            failures.add(attempt.status);
        }
    };

    private void listenForFailures() {
        Registry.eventQueue().failureListenerRef = new WeakReference<>(failureListener);
    }

    private static void add(JSONObject event) {
        Registry.eventQueue().addEvent(event);
    }

    @Test
    public void eventsAddedWhileResumedReachTheServerBatchAfterBatch() throws Exception {
        start(NO_MESSAGES);
        // setup takes the activity through create, start and resume, so the queue sends while it
        // is resumed.
        Robolectric.buildActivity(Activity.class).setup();
        add(event("first"));
        waitFor(() -> receivedNames().equals(List.of("first")));
        add(event("second"));
        waitFor(() -> receivedNames().equals(List.of("first", "second")));
    }

    @Test
    public void unreachableServerIsRetriedWithGrowingBackoffUntilItIsBack() throws Exception {
        start(NO_MESSAGES);
        int port = server.port();
        server.stop();
        listenForFailures();
        Robolectric.buildActivity(Activity.class).setup();
        add(event("kept"));
        waitFor(() -> failures.size() == 1);
        // After the first failed attempt, the next one is due 1000 ms later on the main looper.
        assertEquals(1000, nextTaskDelay());
        idleFor(1000);
        waitFor(() -> failures.size() == 2);
        // After the second failure the delay has doubled to 2000 ms.
        assertEquals(2000, nextTaskDelay());

        // The new server takes the old port, because the app's endpoint still names it.
        server = new EventServer(port, NO_MESSAGES);
        idleFor(2000);
        waitFor(() -> receivedNames().equals(List.of("kept")));
        // Both failures were refused connections, so neither carried an HTTP status and both were
        // reported as 0.
        assertEquals(List.of(0, 0), failures);
    }

    @Test
    public void notFoundDropsTheBatch() throws Exception {
        start(NO_MESSAGES);
        // The server doesn't serve this path, so the send is answered with 404.
        restart(endpoint("/missing"));
        listenForFailures();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        add(event("dropped"));
        waitFor(() -> failures.size() == 1);
        assertEquals(List.of(404), failures);
        // The pause persists what is still queued for the next launch.
        controller.pause();

        restart(endpoint("/events"));
        Robolectric.buildActivity(Activity.class).setup();
        add(event("next"));
        waitFor(() -> !server.batches().isEmpty());
        // Only "next" arrives, so the 404'd "dropped" was neither retried nor kept for the new
        // launch.
        assertEquals(List.of("next"), receivedNames());
    }

    @Test
    public void throttleDropsThe51stEventInAWindowAndABatchHoldsAtMost50() throws Exception {
        start(NO_MESSAGES);
        // The 51 events are stamped 1 ms apart from windowStart and all fall in one window. The
        // later one, 10,001 ms after windowStart, falls outside it.
        long windowStart = 1_000_000L;
        for (int i = 0; i <= 50; i++) {
            JSONObject event = event("in-window-" + i);
            JsonUtil.put(event, "timestamp", windowStart + i);
            add(event);
        }
        JSONObject later = event("next-window");
        JsonUtil.put(later, "timestamp", windowStart + 10_001);
        add(later);

        // Every event is queued before any activity resumes, so the first send finds them all
        // waiting.
        Robolectric.buildActivity(Activity.class).setup();
        waitFor(() -> server.batches().size() == 2);
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            expected.add("in-window-" + i);
        }
        expected.add("next-window");
        // in-window-50 is missing: it was the 51st in its window. The first batch holds
        // in-window-0 to in-window-49, and the second holds next-window.
        assertEquals(expected, receivedNames());
        assertEquals(50, new JSONArray(server.batches().get(0)).length());
    }

    @Test
    public void eventsPersistedOnPauseAreSentAfterTheNextStart() throws Exception {
        // A 60 second delay on resume keeps the first launch from sending before the pause.
        start(NO_MESSAGES, "delayOnResume", 60f);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        add(event("a"));
        add(event("b"));
        controller.pause();

        restart(endpoint("/events"));
        Robolectric.buildActivity(Activity.class).setup();
        waitFor(() -> receivedNames().equals(List.of("a", "b")));
    }

    @Test
    public void delayOnResumeAndMaxEventsInQueueComeFromSettings() throws Exception {
        // delayOnResume is in seconds: 2.5f becomes the 2500 ms below. A cap of 3 applies to the
        // five events queued before the resume.
        start(NO_MESSAGES, "delayOnResume", 2.5f, "maxEventsInQueue", 3);
        for (int i = 0; i < 5; i++) {
            add(event("e" + i));
        }
        Robolectric.buildActivity(Activity.class).create().start().resume();
        idle();
        assertEquals(2500, nextTaskDelay());
        idleFor(2500);
        // Of e0 to e4, only the newest three survive the cap of 3.
        waitFor(() -> receivedNames().equals(List.of("e2", "e3", "e4")));
    }

    @Test
    public void eventsKeepBeingSentAfterMoreThanOneMebibyteHasGone() throws Exception {
        start(NO_MESSAGES);
        Robolectric.buildActivity(Activity.class).setup();
        // Twenty events of over 60,000 characters each make more than 1,200,000 characters of
        // padding.
        String padding = "x".repeat(60_000);
        for (int i = 0; i < 20; i++) {
            JSONObject event = event("large-" + i);
            JsonUtil.put(event, "padding", padding);
            add(event);
            // A final copy of the count, for the lambda to read.
            int sent = i + 1;
            waitFor(() -> received().size() == sent);
        }
        // 1 << 20 is 1,048,576, so the batches together passed a mebibyte.
        assertTrue(server.batches().stream().mapToInt(String::length).sum() > 1 << 20);
    }
}
