/*
 * Tracks the device's push token and reports changes to it as system events on the event queue.
 * The enabled flag, the current token and a not-yet-reported previous token are the shared state;
 * most methods that touch them call Checks.checkThread, and tokens arriving from outside are first
 * posted onto that thread. onEnabled turns the handler on, sends any pending update and, when no
 * token is known, starts a fetch. The fetch uses Firebase found at runtime through reflection,
 * trying several API routes in turn and handing each fetched token to PushTokenSink.
 */
package inapp;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

import annotation.Nullable;
import push.PushTokenSink;
import util.Checks;
import util.JsonUtil;
import util.Logger;
import util.StringUtil;

import org.json.JSONObject;

/** Handles automatically fetching (using Firebase) the push token if needed, and sending updates when it changes. */
class FirebaseTokenHandler {
    /**
     * Tag passed to every Logger.log call in this class, including those made from the static
     * fetch helpers.
     */
    protected static final String logTag = "r";
    /**
     * Static, so all instances share it; get() gives the Runnable built by createTokenFetcher, or
     * null when no Firebase route could be set up.
     */
    private static final Registry.Lazy<Runnable> tokenFetcherFactory = createTokenFetcher();
    /**
     * Set only by onEnabled when push is enabled in settings, and cleared by reset.
     * onTokenReceived and sendTokenUpdate do nothing while it is false.
     */
    private boolean enabled;
    /** The current push token, if known and allowed. */
    private String token;
    /** The old push token, if not reported. */
    private String previousToken;
    /**
     * Both references come from Registry in init, so restart picks up whatever Registry holds at
     * that moment.
     */
    private Settings config;
    private EventQueue eventQueue;

    /**
     * Unlike restart, the constructor runs init without a thread check.
     */
    FirebaseTokenHandler() {
        init();
    }

    void restart() {
        Checks.checkThread();
        init();
    }

    private void init() {
        config = Registry.settings();
        eventQueue = Registry.eventQueue();
    }

    /**
     * Reset internal state as if nothing happened.
     *
     * @param clearTokens whether to also clear {@link #token} and {@link #previousToken}
     */
    private void reset(boolean clearTokens) {
        Checks.checkThread();
        // Clearing enabled alone keeps the tokens, so a later onEnabled still sees them and
        // resends, because wasEnabled will be false.
        enabled = false;
        if (clearTokens) {
            this.token = null;
            this.previousToken = null;
        }
    }

    void onEnabled() {
        Checks.checkThread();
        // Settings win over the current state: with push turned off, even a known token is
        // discarded.
        if (!isPushEnabled()) {
            // Push not enabled, so clear/reset everything.
            reset(true);
            return;
        }

        // Capturing the old value lets a repeat call avoid a duplicate event. If the handler was
        // already enabled and previousToken is null, nothing is sent; if previousToken is still
        // set, the update is retried.
        boolean wasEnabled = enabled;
        enabled = true;
        if (!wasEnabled || previousToken != null) {
            // Not previously enabled, or a previous token is still unreported, so send an update if needed.
            sendTokenUpdate();
        }

        // A fetch starts only when no token is held, so repeated onEnabled calls with a known
        // token never touch Firebase.
        if (token == null) {
            // No push token, so try to fetch using Firebase.
            fetchToken();
        }
        // Else the push token is already known.
    }

    void refreshState() {
        Checks.checkThread();
        // A cleared user state drops both tokens. A state that is not loaded keeps them but
        // disables the handler, so the next onEnabled sends again.
        UserState userState = Registry.userState().get();
        if (userState.isCleared()) {
            // Handle reset with defaults if cleared.
            reset(true);
        } else if (!userState.isLoaded()) {
            // Not loaded, so reset without clearing the tokens.
            reset(false);
        }
    }

    void onTokenReceived(String token) {

        // Null or empty input returns here, before any task is posted.
        if (!StringUtil.isNotEmpty(token)){
            return;
        }

        // Keeps at most four characters, so logs never show the full token: "abcdefgh" becomes
        // "abcd..." and "ab" becomes "ab...".
        final String truncated = token.substring(0, Math.min(token.length(), 4)) + "...";

        // The caller's thread is unknown because Firebase callbacks also arrive here, so the
        // checks and state changes run in a task posted to the checked thread.
        Checks.post(new Checks.Task() {
            @Override
            public void run() {
                Checks.checkThread();

                // enabled is read when the task runs, not when the token arrived, so a reset in
                // between makes the token be ignored.
                if (!enabled) {
                    // Not enabled.
                    return;
                }

                if (!isValidToken(token)) {
                    return;
                }

                // Receiving the token already held produces no event and leaves previousToken
                // untouched.
                if (token.equals(FirebaseTokenHandler.this.token)) {
                    // Same token, nothing to do.
                    return;
                }

                // Device-level checks come last because they need a Context and system services,
                // and they are skipped for repeated or invalid tokens.
                if (!canAcceptToken(truncated)) {
                    return;
                }

                // Adopt the new token going forward.
                previousToken = FirebaseTokenHandler.this.token;
                // The token it replaces was moved into previousToken just above, so the event sent
                // next reports both values.
                FirebaseTokenHandler.this.token = token;
                Logger.log(3000, logTag, null, "Accepting token: " + truncated);

                // Send a system event with the new token.
                sendTokenUpdate();
            }
        });
    }

    /** Resets if enabled while push notifications are no longer enabled. */
    void onSettingsUpdated() {
        Checks.checkThread();
        if (enabled && !isPushEnabled()) {
            reset(true);
        }
    }

    /** Send a push token update system event, ensuring the expected state is maintained. */
    void sendTokenUpdate() {
        Checks.checkThread();
        // Each caller is re-checked here, because settings or enabled may have changed since the
        // update was requested.
        if (!isPushEnabled() || !enabled) {
            // Not (currently) enabled.
            return;
        }
        // Needs at least one of the two tokens; with both null there is nothing to report.
        if (token == null && previousToken == null) {
            // No update needed/allowed.
            return;
        }
        // The payload comes from the current user state; without one the update is skipped and
        // previousToken stays set for a later retry.
        JSONObject event = Registry.userState().get().newEventPayload();
        if (event == null) {
            // No event payload available.
            return;
        }

        JSONObject deviceTokens = new JSONObject();
        JSONObject fcm = new JSONObject();
        // Each key is written only when its value is non-null, so after a cleared token the object
        // may hold just "previous".
        if (token != null) {
            JsonUtil.put(fcm, "token", token);
        }
        if (previousToken != null) {
            JsonUtil.put(fcm, "previous", previousToken);
        }
        JsonUtil.put(deviceTokens, "GCM", fcm);

        // The nested object {"GCM":{"token":...,"previous":...}} is stored as a JSON string rather
        // than as an object, and ".se" marks the event type.
        JsonUtil.put(event, "_ptu", deviceTokens.toString());
        JsonUtil.put(event, ".se", "ptu");
        Logger.log(3000, logTag, null, "Firebase push token update event");
        eventQueue.addEvent(event);
        // previousToken is cleared as soon as the event reaches addEvent, whatever the queue then
        // does with it, because addEvent may throttle it.
        previousToken = null;
    }

    private boolean isValidToken(String token) {
        // Empty tokens and the two literal values listed are rejected, before any comparison with
        // the stored token.
        if (!StringUtil.isNotEmpty(token) ||
            token.equals("MESSENGER") ||
            token.equals("AP")) {
            return false;
        } else return true;
    }

    private boolean canAcceptToken(String truncated) {
        Context context = Registry.context();
        // A null Context means no system service can be queried, so the token is refused.
        if (context == null) {
            Logger.log(2000, logTag, null,
                    "No Application (SDK not initialized appropriately), cannot accept token: " +
                    truncated);
            return false;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        int currentApiVersion = Build.VERSION.SDK_INT;

        // The app-wide notification switch is checked first, on all API levels.
        boolean androidNotificationsEnabled = notificationManager.areNotificationsEnabled();
        if (!androidNotificationsEnabled) {
            Logger.log(4000, logTag, null,
                    "Notifications not enabled, cannot accept token: " + truncated);
            return false;
        }

        // From API 33, the POST_NOTIFICATIONS runtime permission must also be granted to this
        // process's pid and uid.
        if (currentApiVersion >= Build.VERSION_CODES.TIRAMISU) {
            String perm = Manifest.permission.POST_NOTIFICATIONS;
            int pid = Process.myPid();
            int uid = Process.myUid();
            boolean notificationPermissionEnabled = context.checkPermission(perm, pid, uid) == PackageManager.PERMISSION_GRANTED;
            if (!notificationPermissionEnabled) {
                Logger.log(4000, logTag, null,
                        "Permission not granted, cannot accept token: " + truncated);
                return false;
            }
        }

        return true;
    }

    private boolean isPushEnabled() {
        Checks.checkThread();
        Boolean usePush = config.getBoolean("usePushNotifications");
        // A missing setting yields null and counts as disabled.
        return usePush != null && usePush;
    }

    /** Attempts to fetch the push token via Firebase, if enabled. */
    private void fetchToken() {
        Boolean fetchToken = Registry.settings().getBoolean("allowPushTokenFetch");
        // Fetching also needs the separate allowPushTokenFetch setting; null counts as false, and
        // only a true value triggers the fetch.
        if (fetchToken != null && fetchToken) {
            Runnable runnable = tokenFetcherFactory.get();
            // A null fetcher means no Firebase route was found; the token then has to be supplied
            // some other way.
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    private static Registry.Lazy<Runnable> createTokenFetcher() {

        // create tries the routes in order (FirebaseMessaging.getToken, then
        // FirebaseInstanceId.getInstanceId, then FirebaseInstanceId.getToken) and returns the
        // first that builds; each helper returns null when its methods are missing.
        return new Registry.Lazy<Runnable>() {

            @Override
            protected @Nullable
            Runnable create() {

                // This field access sits in a try, so an Exception here is logged and create
                // returns null before any route is tried.
                try {
                    @SuppressWarnings("ConstantConditions") int expectedForCompile = FirebaseMessaging.s;
                } catch (Exception e) {
                    String message = "Class FirebaseMessaging not found. If you are using a " +
                            "newer/different version of Firebase: Please see Evergage.setFirebaseToken " +
                            "method doc on when to additionally call the method to ensure timely " +
                            "token updates.";
                    Logger.log(3000, logTag, null, message);
                    // May be running without Firebase.
                    return null;
                }

                Runnable runnable;

                // Via FirebaseMessaging.getInstance().getToken().
                runnable = fetchTokenViaMessaging(FirebaseMessaging.class);
                if (runnable != null) {
                    return runnable;
                }

                try {
                    // Everything in this try is covered by one catch, so a missing class or helper
                    // failure falls through to the final log line.
                    Class<?> firebase = Class.forName("com.google.firebase.iid.FirebaseInstanceId");

                    // Via FirebaseInstanceId.getInstance().getInstanceId().
                    runnable = fetchTokenViaInstanceId(firebase);
                    if (runnable != null) {
                        return runnable;
                    }

                    // Via FirebaseInstanceId.getInstance().getToken().
                    runnable = fetchTokenViaInstance(firebase);
                    if (runnable != null) {
                        return runnable;
                    }
                } catch (Exception e) {
                    // May be running without Firebase.
                }

                Logger.log(2000, logTag, null, "Unable to automatically fetch Firebase token. Please see Evergage.setFirebaseToken method doc on when to additionally call the method to ensure timely token updates.");
                return null;
            }
        };
    }

    /**
     * Lets the synchronous route pass its work to Checks.run.
     */
    private static void runTask(final Checks.Task task) { Checks.run(task); }

    private static Runnable fetchTokenViaMessaging(Class<?> firebase) {
        // All reflective lookups happen here, at build time, so a missing method makes the helper
        // return null and create tries the next route.
        try {
            final Method getInstance = firebase.getDeclaredMethod("getInstance");
            final Method getToken = firebase.getDeclaredMethod("getToken");
            final AtomicReference<Object> lastTask = new AtomicReference<Object>();
            // A dynamic proxy implements OnSuccessListener without a compile-time listener type;
            // its handler passes the success value on as the token string.
            Object success = Proxy.newProxyInstance(
                    OnSuccessListener.class.getClassLoader(),
                    new Class[]{OnSuccessListener.class},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(
                                Object proxy,
                                Method method,
                                Object[] args) throws Throwable {
                            try {
                                // Any method other than onSuccess throws inside the try, so it is
                                // only logged and the proxy call still returns normally.
                                if (!"onSuccess".equals(method.getName())) {
                                    throw new RuntimeException("Unexpected method name: " +
                                            method.getName());
                                }
                                String token = (String) args[0];
                                PushTokenSink.get().accept(token);
                            } catch (Exception e) {
                                Logger.log(2000, logTag, null, "Unable to fetch Firebase token via FirebaseMessaging.getInstance().getToken().addOnSuccessListener(...)." +
                                        "Please see Evergage.setFirebaseToken method doc on when to " +
                                        "additionally call the method to ensure timely token " +
                                        "updates.");
                            }
                            // Every proxy call returns the Task saved by the last run, or null if
                            // run has not stored one yet.
                            return lastTask.get();
                        }
                    });
            final Method addOnSuccessListener = Task.class
                    .getDeclaredMethod("addOnSuccessListener", OnSuccessListener.class);

            return new Runnable() {
                @Override
                public void run() {
                    try {
                        // getInstance is static, hence the null receiver; the Task returned by
                        // getToken is saved before the listener is attached to it.
                        Object instance = getInstance.invoke(null);
                        Object result = getToken.invoke(instance);
                        lastTask.set(result);
                        addOnSuccessListener.invoke(result, success);
                    } catch (Exception e) {
                        Logger.log(2000, logTag, null, "Unable to fetch Firebase token via FirebaseMessaging.getInstance().getToken().addOnSuccessListener(...)." +
                                "Please see Evergage.setFirebaseToken method doc on when to " +
                                "additionally call the method to ensure timely token " +
                                "updates.");
                    }
                }
            };

        } catch (Exception e) {
            return null;
        }
    }

    private static Runnable fetchTokenViaInstance(Class<?> firebaseInstanceId) {
        try {
            // In this route getToken returns the token itself instead of a Task, so no listener
            // proxy is needed.
            final Method getToken = firebaseInstanceId.getDeclaredMethod("getToken");
            final Method getInstance = firebaseInstanceId.getDeclaredMethod("getInstance");
            Checks.Task task = new Checks.Task() {
                @Override
                public void run() {
                    try {
                        Object instance = getInstance.invoke(null);
                        String token = (String) getToken.invoke(instance);
                        PushTokenSink.get().accept(token);
                    } catch (Exception e) {
                        Logger.log(2000, logTag, null, "Unable to fetch Firebase token via FirebaseInstanceId.getInstance().getToken()" +
                                ". Please see Evergage.setFirebaseToken method doc on " +
                                "when to additionally call the method to ensure timely token updates.");
                    }
                }
            };
            // Each run hands the task to Checks.run, so the synchronous getToken call runs under
            // Checks rather than on the caller's thread.
            return () -> runTask(task);
        } catch (Exception e) {
            return null;
        }
    }

    private static Runnable fetchTokenViaInstanceId(Class<?> firebaseInstanceId) {
        try {
            final Method getInstance = firebaseInstanceId.getDeclaredMethod("getInstance");
            final Method getInstanceId = firebaseInstanceId.getDeclaredMethod("getInstanceId");
            // The result class is also resolved up front; if it is missing, this route returns
            // null.
            Class<?> instanceIdResult = Class.forName("com.google.firebase.iid.InstanceIdResult");
            final Method getToken = instanceIdResult.getDeclaredMethod("getToken");
            final AtomicReference<Object> lastTask = new AtomicReference<>();
            Object success = Proxy.newProxyInstance(
                    OnSuccessListener.class.getClassLoader(),
                    new Class<?>[]{OnSuccessListener.class},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(
                                Object proxy, Method method, Object[] args) throws Throwable {
                            try {
                                if (!"onSuccess".equals(method.getName())) {
                                    throw new RuntimeException("Unexpected method name: " +
                                            method.getName());
                                }
                                // onSuccess receives the instance id result rather than the token,
                                // so the token is read from it with the reflective getToken.
                                String token = (String) getToken.invoke(args[0]);
                                PushTokenSink.get().accept(token);
                            } catch (Exception e) {
                                Logger.log(2000, logTag, null, "Unable to fetch Firebase token via FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(...)." +
                                        "Please see Evergage.setFirebaseToken method doc on when to " +
                                        "additionally call the method to ensure timely token " +
                                        "updates.");
                            }
                            return lastTask.get();
                        }
                    });

            final Method addOnSuccessListener = Task.class
                    .getDeclaredMethod("addOnSuccessListener", OnSuccessListener.class);
            return new Runnable() {
                @Override
                public void run() {
                    try {
                        Object instance = getInstance.invoke(null);
                        Object instanceId = getInstanceId.invoke(instance);
                        // Stored before attaching, so the proxy returns this Task if the success
                        // callback fires during the attach call.
                        lastTask.set(instanceId);
                        addOnSuccessListener.invoke(instanceId, success);
                    } catch (Exception e) {
                        Logger.log(2000, logTag, null, "Unable to fetch Firebase token via FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(...)." +
                                "Please see Evergage.setFirebaseToken method doc on when to " +
                                "additionally call the method to ensure timely token " +
                                "updates.");
                    }
                }
            };
        } catch (Exception e) {
            return null;
        }
    }
}
