package inapp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.UUID;

import annotation.Nullable;
import util.Checks;
import util.Emulator;
import util.JsonUtil;
import util.Links;
import util.Logger;
import util.Storage;

import org.json.JSONArray;
import org.json.JSONObject;

/** Queue and perform persistence for events. */
@SuppressWarnings("ConstantConditions")
class EventQueue {
    /**
     * Key under which persist writes the queue and the constructor reads it back.
     */
    private static final String storageKey = "Evergage-events";
    private final Checks.RetryTimer retryTimer = new Checks.RetryTimer(Checks.handler, new Checks.Task() {
        @Override
        public void run() {
            if (retryTimer.isPending()) {
                return;
            }
            retryTimer.cancel();
            sendPending();
        }
    });
    /** The minimum allowed backoff interval (in ms) before retrying after an error sending. */
    private long minBackoffMs;
    /** The maximum allowed backoff interval (in ms) before retrying after consecutive errors sending. */
    private long maxBackoffMs;
    /** Whether sending is allowed at the moment. */
    private boolean sendingAllowed;
    /** The backoff interval (in ms) before retrying after an error sending. */
    private long backoffMs;
    /** The interval (in ms) after being resumed before sending again. */
    private long resumeDelayMs;
    private long throttleIntervalMs;
    private long lastEventTime;
    private int maxQueuedEvents;
    private int throttleLimit;
    private int queuedBytes;
    private int eventsInWindow;
    private EventSender eventSender;
    private UUID inFlightId;
    /**
     * While a send is in progress these events are absent from queue. They return to its front
     * only on a retryable failure, and persist never writes them.
     */
    private JSONArray inFlightBatch;
    /**
     * Oldest events first: takeBatch takes from the front, and trimming drops from the front.
     */
    private ArrayList<JSONObject> queue = new ArrayList<>();
    private Settings config;

    /** Optional listener to notify upon successful batch send. */
    volatile WeakReference<EventSender.SuccessListener> sendListenerRef;

    /** Optional listener to notify upon batch failure. */
    volatile WeakReference<EventSender.FailureListener> failureListenerRef;

    /**
     * Storage is read before init because init calls clear, which removes the stored events.
     * Reading afterwards would always find nothing.
     */
    EventQueue() {

        JSONArray storedEvents = Storage.read(storageKey);

        init();

        if (storedEvents != null) {
            // Restored events pass through enqueue, so oversized or non-object entries are dropped
            // and the count and byte limits apply.
            enqueue(storedEvents, 0);
        }
    }

    /**
     * Sends pending events, if there are any and any events haven't yet been sent since the last
     * remaining ones failed.
     */
    private void sendPending() {
        Checks.checkThread();
        if (inFlightBatch != null) {
            // Just let in-flight request finish.
            return;
        }

        if (queue.size() == 0) {
            // Queue has been cleared, reset.
            backoffMs = 0;
            return;
        }

        // Without an endpoint nothing is sent. Events stay queued and the backoff restarts at
        // zero.
        if (eventSender.endpoint == null) {
            backoffMs = 0;
            return;
        }

        // takeBatch removes these events from queue, so until a callback arrives they exist only
        // in inFlightBatch.
        JSONArray pendingEvents = takeBatch();
        if (pendingEvents.length() > 0) {
            Logger.log(4000, "Events", null, "Attempting to send ",
                    Integer.toString(pendingEvents.length()),
                    " events");
            inFlightBatch = pendingEvents;
            // The returned id is what both listeners match against; callbacks with any other id
            // are ignored. The listeners are passed weakly, and the final fields below keep them
            // reachable for as long as this queue is.
            inFlightId  = eventSender.send(pendingEvents,
                                            Emulator.newUuid(),
                                            new WeakReference<>(successListener),
                                            new WeakReference<>(failureListener));
        }
    }

    /** Schedules a timer to retry sending the current {@link #queue}. */
    private void scheduleRetry() {
        if (inFlightBatch != null) {
            // Send is already in flight, don't schedule/reschedule either.
            return;
        }

        if (!sendingAllowed) {
            // Not allowed to send right now, don't schedule/reschedule.
            return;
        }

        // backoffMs is 0 after a success, resumeDelayMs right after onResume, and between
        // minBackoffMs and maxBackoffMs after retryable failures.
        retryTimer.schedule(backoffMs);
    }

    /**
     * Attempts to send pending events, if there are any and the retry timer allows it.
     */
    private void sendIfReady() {
        if (inFlightBatch != null) {
            // Can't send right now.
            return;
        }
        if (retryTimer.isPending()) {
            // A scheduled retry will send; wait for it.
            return;
        }

        if (!sendingAllowed) {
            // Not allowed to send right now.
            return;
        }

        // Send any pending events we have now.
        sendPending();
    }

    /**
     * Returns a batch from the front of the queue of events to send, respecting the batch byte
     * and count limits.
     */
    private JSONArray takeBatch() {
        // Example: events of 40000 bytes each give running totals of 40000, 80000 and 120000. The
        // third exceeds 102400, so two are taken and the third stays at the front. The index check
        // caps a batch at 50 events. enqueue drops any single event over 102400 bytes, so a
        // non-empty queue always yields at least one event.
        JSONArray batch = new JSONArray();
        int estimatedByteSize = 0;
        int index;
        for (index = 0; index < queue.size(); index += 1) {
            JSONObject event = queue.get(index);
            int eventSize = byteSize(event);
            estimatedByteSize += eventSize;
            if (estimatedByteSize > 102400) {
                // Stop when approaching byte limit.
                break;
            }
            if (index >= 50) {
                // Stop at batch max.
                break;
            }
            batch.put(event);
            // Taken events leave the queue, so they no longer count toward its byte limit.
            queuedBytes -= eventSize;
        }
        // Remove the taken events from the queue, starting from the beginning.
        // If we didn't take any, nothing will be removed.
        queue.subList(0, index).clear();
        return batch;
    }

    /**
     * Removes the oldest events beyond {@link #maxQueuedEvents}, as well as beyond the queue byte
     * limit.
     */
    private void trimQueue() {
        // Check max events.
        boolean overMaxEvents = queue.size() > maxQueuedEvents;
        // With maxQueuedEvents 1000 and 1003 queued, the 3 oldest are dropped.
        if (overMaxEvents) {
            Logger.log(
                    1000,
                    "Events",
                    null,
                    "The number of queued events ",
                    Integer.toString(queue.size()),
                    " exceeded the limit ",
                    Integer.toString(maxQueuedEvents),
                    ", dropping the excess.");
            // Drop the events, always from the beginning, and their bytes from the estimate.
            for (JSONObject event : queue.subList(0, queue.size() - maxQueuedEvents)) {
                queuedBytes -= byteSize(event);
            }
            queue.subList(0, queue.size() - maxQueuedEvents).clear();
        }

        // Check byte size.
        if (overMaxEvents || queuedBytes > 1048576) {
            // Drops from the front until the estimate is at most 1048576 bytes (1 MiB). For
            // example, at 1050000 bytes with a 5000-byte oldest event, only that event is dropped.
            int newByteSize = queuedBytes;
            int toRemove = 0;
            for (JSONObject event : queue) {
                if (newByteSize <= 1048576) {
                    // We've trimmed enough.
                    break;
                }
                toRemove += 1;
                newByteSize -= byteSize(event);
            }
            if (toRemove > 0) {
                Logger.log(
                        1000,
                        "Events",
                        null,
                        "The number of estimated bytes in the queue exceeded the limit of ",
                        Integer.toString(1048576),
                        ", dropping ",
                        Integer.toString(toRemove),
                        " events.");
                queue.subList(0, toRemove).clear();
            }
            queuedBytes = newByteSize;
        }
    }

    /** Enqueues the given events at the given index. */
    private void enqueue(JSONArray events, int index) {

        // Entries that are not JSON objects, and events over the 102400-byte batch limit, are
        // dropped with a log because they could never be sent.
        ArrayList<JSONObject> valid = new ArrayList<>();
        int newEntriesSize = 0;
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = JsonUtil.getObject(events, i);
            if (event == null) {
                Object unexpected = JsonUtil.get(events, i);
                Logger.log(1000, "Events", null, "Dropping non-JSONObject event: ",
                        unexpected != null ? unexpected.toString() : null);
            } else {
                int eventSize = byteSize(event);
                if (eventSize > 102400) {
                    // If this event will never be sendable, drop it.
                    Logger.log(
                            1000,
                            "Events",
                            null,
                            "Dropping an event that is too large to fit in a single request");
                } else {
                    newEntriesSize += eventSize;
                    valid.add(event);
                }
            }
        }

        // queuedBytes counts only the accepted events.
        queuedBytes += newEntriesSize;

        if (valid.size() > 0) {
            Logger.log(3000, "Events", null, "Enqueuing ", Integer.toString(valid.size()), " events.");
            // Index 0 puts events ahead of everything queued, so a failed batch returns in its
            // original order before newer events. Being oldest, those events are also the first
            // trimmed.
            queue.addAll(index, valid);
            trimQueue();
        }
    }

    /** Enqueues the given event at the end of the queue. */
    private void enqueueAtEnd(JSONArray events) {
        enqueue(events, queue.size());
    }

    /** Returns the approximate byte size of the given event. */
    private int byteSize(JSONObject event) {
        // Size of the serialized event in UTF-8, e.g. {"a":"é"} is 10 bytes.
        return event.toString().getBytes(Encodings.UTF8).length;
    }

    /** Persists all queued events. */
    void persist() {
        Checks.checkThread();
        // Only the queued events are written; an in-flight batch is not.
        Storage.write(storageKey, queue.toString());
    }

    void clearStorage() {
        Storage.remove(storageKey);
    }

    void clear() {
        // With inFlightId null, any late callback for the old send fails the id check and is
        // ignored.
        inFlightId = null;
        inFlightBatch = null;
        // Clear storage.
        clearStorage();
        queue.clear();
        queuedBytes = 0;
        lastEventTime = 0;
        eventsInWindow = 0;
    }

    /**
     * Defaults are set first, then loadConfig lets settings override them. clear also wipes the
     * stored events.
     */
    void init() {
        minBackoffMs = 1000;
        maxBackoffMs = 10 * 60 * 1000;
        sendingAllowed = false;
        backoffMs = 0;
        resumeDelayMs = 0;
        throttleIntervalMs = 10000;
        throttleLimit = 50;
        maxQueuedEvents = 1000;
        retryTimer.cancel();
        clear();
        sendListenerRef = null;
        failureListenerRef = null;
        config = Registry.settings();
        eventSender = Registry.eventSender();
        loadConfig();
    }

    /** Re-load values from the {@link #config}. */
    void loadConfig() {
        if (config == null) {
            return;
        }

        Number number;
        number = config.getValue(Number.class, "delayOnResume", false);
        if (number != null) {
            // Settings are in seconds: 1.5 becomes 1500 ms.
            resumeDelayMs = (long) (number.doubleValue() * 1000);
        }

        number = config.getValue(Number.class, "eventThrottleLimit", false);
        if (number != null) {
            throttleLimit = number.intValue();
        }

        number = config.getValue(Number.class, "eventThrottleInterval", false);
        if (number != null) {
            throttleIntervalMs = (long) (number.doubleValue() * 1000);
        }

        number = config.getValue(Number.class, "maxEventsInQueue", false);
        if (number != null) {
            maxQueuedEvents = number.intValue();
        }
    }

    /** Notify listener of failure, verifying state as necessary. */
    private void notifyFailure(UUID id, @Nullable EventSender.Attempt attempt, Exception exception) {
        Checks.checkThread();

        if (failureListenerRef == null) {
            return;
        }
        EventSender.FailureListener listener = failureListenerRef.get();
        if (listener == null) {
            // Listener no longer referenced.
            return;
        }

        listener.onFailure(this, id, attempt, exception);
    }

    /** Notify listener of success, verifying state as necessary. */
    private void notifySuccess(UUID id, EventSender.Attempt attempt, JSONArray json) {
        Checks.checkThread();

        if (sendListenerRef == null) {
            return;
        }
        EventSender.SuccessListener listener = sendListenerRef.get();
        if (listener == null) {
            // Listener no longer referenced.
            return;
        }

        listener.onSuccess(this, id, attempt, json);
    }

    /** Handles a successful batch send. */
    private final EventSender.SuccessListener successListener =
            new EventSender.SuccessListener() {
                @Override
                public void onSuccess(
                        Object emitter, UUID id, EventSender.Attempt attempt, JSONArray json) {

                    Checks.checkThread();

                    // Ignores callbacks from a replaced sender and for a batch discarded by clear.
                    if (emitter != eventSender || !id.equals(inFlightId)) {
                        // Not expected, ignore.
                        return;
                    }

                    Logger.log(
                            3000,
                            "Events",
                            null,
                            "Successfully sent ",
                            Integer.toString(inFlightBatch.length()),
                            " events.");

                    // The listener is notified before the in-flight state is cleared.
                    notifySuccess(id, attempt, json);

                    // No longer waiting on in-flight send, and we can now clear backoff delay.
                    retryTimer.cancel();
                    // After a success the next scheduled retry has no delay.
                    backoffMs = 0;
                    inFlightBatch  = null;
                    inFlightId = null;

                    // Send the next batch if ready.
                    sendIfReady();
                }
            };

    /** Handles a failed batch send. */
    private final EventSender.FailureListener failureListener =
            new EventSender.FailureListener() {
                @Override
                public void onFailure(
                        Object emitter,
                        final UUID id,
                        @Nullable EventSender.Attempt attempt,
                        Exception exception) {

                    Checks.checkThread();

                    if (emitter != eventSender || !id.equals(inFlightId)) {
                        // Not expected, ignore.
                        return;
                    }

                    notifyFailure(id, attempt, exception);

                    // A non-zero code from Links.shouldRetry means the batch is retried; zero
                    // means it is dropped.
                    int failureCode = Links.shouldRetry(exception);
                    if (failureCode != 0) {
                        // Send failed but re-enqueue events to send again later.
                        Logger.log(
                                3000,
                                "Events",
                                null,
                                "Re-enqueuing ",
                                Integer.toString(inFlightBatch.length()),
                                " events to send later: ",
                                exception.toString());
                        // Put back at the front so the batch keeps its place ahead of newer
                        // events.
                        enqueue(inFlightBatch, 0);
                        // Increase the backoff delay in the case of repeated failures.
                        if (backoffMs < minBackoffMs) {
                            // With the defaults, consecutive failures wait 1000, 2000, 4000 ...
                            // 512000 ms, then 600000 ms (10 minutes) from then on. A resume delay
                            // below 1000 ms is raised to 1000 on the first failure.
                            backoffMs = minBackoffMs;
                        } else {
                            backoffMs = Math.min(backoffMs * 2L, maxBackoffMs);
                        }
                        // Must be cleared before scheduleRetry, which does nothing while a batch
                        // is in flight.
                        inFlightBatch = null;
                        inFlightId = null;

                        // Reschedule with the new interval.
                        retryTimer.cancel();
                        scheduleRetry();
                    } else {
                        // Not retryable, so drop the batch.
                        Logger.log(
                                1000,
                                "Events",
                                null,
                                "Dropping ",
                                Integer.toString(inFlightBatch.length()),
                                " events that failed to send: ",
                                exception.toString());
                        backoffMs = 0;
                        inFlightBatch = null;
                        inFlightId = null;
                        // Stop any previous deferred sending.
                        retryTimer.cancel();
                        // Attempt to send more, with the next batch.
                        sendIfReady();
                    }
                }
            };

    /** Enables sending, with the resume delay as the initial backoff. */
    void onResume() {
        Checks.checkThread();
        if (!sendingAllowed) {
            Logger.log(4000, "Events", null, "Allowing sending/attempting");
            // The resume delay applies only on the paused-to-resumed transition. Repeated onResume
            // calls just reschedule with the current backoff.
            backoffMs = resumeDelayMs;
            sendingAllowed = true;
        }
        scheduleRetry();
    }

    /** Disables sending and cancels any scheduled retry. */
    void onPause() {
        Checks.checkThread();
        // Cancel any scheduled retry.
        retryTimer.cancel();
        if (sendingAllowed) {
            // Log message only if we previously were allowed.
            Logger.log(4000, "Events", null, "Disallowing sending/attempting");
        }
        // While false, scheduleRetry and sendIfReady do nothing, so events only accumulate.
        sendingAllowed = false;
    }

    /** Adds the given event to the queue, subject to throttling. */
    void addEvent(JSONObject event) {
        Checks.checkThread();

        if (event == null) {
            // Should never happen.
            final String message = "No event to send.";
            Checks.report(0, message, null, false);
            RuntimeException exception = new RuntimeException(message);
            notifyFailure(null, null, exception);
            return;
        }

        // Throttling uses the event's own timestamp, falling back to the current time.
        Long eventTime = JsonUtil.getLong(event, "timestamp");
        if (eventTime == null) {
            // Should never happen.
            Logger.log(4000, "Events", null, "Timestamp missing from event");
            eventTime = System.currentTimeMillis();
        }

        // The window is fixed, not sliding: it starts at the first event after the previous window
        // expired and lasts throttleIntervalMs. With the defaults, a 51st event within 10000 ms of
        // that start is dropped. Dropped events still count toward eventsInWindow.
        if (lastEventTime == 0 || eventTime - lastEventTime > throttleIntervalMs) {
            // Outside throttle window, reset.
            lastEventTime = eventTime;
            eventsInWindow = 1;
        } else {
            // Within throttle window.
            if (++eventsInWindow > throttleLimit) {
                Logger.log(
                        1000,
                        "Events",
                        null,
                        "Dropping event, exceeded ",
                        Integer.toString(throttleLimit),
                        " events / ",
                        Long.toString(throttleIntervalMs),
                        " ms");
                // Don't queue this one, just stop.
                return;
            }
        }

        JSONArray eventsArray = new JSONArray();
        eventsArray.put(event);
        enqueueAtEnd(eventsArray);

        // Sending starts here only when sendIfReady's checks pass. Otherwise the event waits in
        // the queue.
        sendIfReady();
    }
}
