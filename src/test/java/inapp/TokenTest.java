/*
 * Tests how push tokens become "ptu" events on the server. A token fetched from FirebaseMessaging
 * is sent once notification permission is granted. None is sent without permission or with
 * notifications off. Invalid and repeated tokens are dropped, and a new token carries the previous
 * one. A token handed in before push is enabled is dropped, and turning push off resets what was
 * sent. A cleared or unloaded user affects what is kept. Most tests set allowPushTokenFetch to
 * false and drive a FirebaseTokenHandler of their own. They call onEnabled, onTokenReceived,
 * restart, onSettingsUpdated and refreshState, then read the "_ptu" field of each ptu event.
 */
package inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class TokenTest extends AppTestCase {
    private void grant() {
        // POST_NOTIFICATIONS is the runtime permission that token handling checks for.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** The GCM part of each token update that reached the server, as "token<previous". */
    private List<String> tokenUpdates() throws Exception {
        List<String> updates = new ArrayList<>();
        for (JSONObject event : received()) {
            if ("ptu".equals(event.optString(".se"))) {
                // "_ptu" holds its JSON as a string, so it is parsed a second time.
                JSONObject gcm = new JSONObject(event.getString("_ptu")).getJSONObject("GCM");
                // optString gives "" for a missing previous, so a first token reads as "first<".
                updates.add(gcm.optString("token") + "<" + gcm.optString("previous"));
            }
        }
        return updates;
    }

    /** Sends a marker event and waits for it, so that every earlier event has arrived too. */
    private void flush(String marker) throws Exception {
        // Runs what the handler posted first, so its events are queued ahead of the marker.
        idle();
        Registry.eventQueue().addEvent(event(marker));
        waitFor(() -> receivedNames().contains(marker));
    }

    /** Starts the app without its own fetch, with a handler of the test's and an open activity. */
    private FirebaseTokenHandler startWithHandler() throws Exception {
        start(NO_MESSAGES, "allowPushTokenFetch", false);
        grant();
        Robolectric.buildActivity(Activity.class).setup();
        return new FirebaseTokenHandler();
    }

    @Test
    public void fetchedTokenReachesTheServerOncePermissionIsGranted() throws Exception {
        start(NO_MESSAGES);
        grant();
        Robolectric.buildActivity(Activity.class).setup();
        // getInstance returns one shared instance whose token is made once, so this is the token
        // the app fetched.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The token update is the only event, since nothing else was added.
        waitFor(() -> received().size() == 1);
        assertEquals(List.of(token + "<"), tokenUpdates());
    }

    @Test
    public void noTokenIsAcceptedWithoutPermissionOrWithNotificationsOff() throws Exception {
        start(NO_MESSAGES);
        Robolectric.buildActivity(Activity.class).setup();
        // No permission has been granted yet.
        flush("refused");

        grant();
        // Permission is now granted, but notifications are off for the new launch.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        restart(endpoint("/events"));
        Robolectric.buildActivity(Activity.class).setup();
        flush("off");
        assertEquals(List.of(), tokenUpdates());
    }

    @Test
    public void invalidAndRepeatedTokensAreIgnoredAndANewOneCarriesThePrevious() throws Exception {
        FirebaseTokenHandler handler = startWithHandler();
        handler.onEnabled();
        // Only "first" and the later "second" are accepted. The three invalid values and the null
        // are dropped, as is the repeated "first".
        for (String token : new String[]{"first", "MESSENGER", "AP", "", null, "first", "second"}) {
            handler.onTokenReceived(token);
        }
        flush("end");
        assertEquals(List.of("first<", "second<first"), tokenUpdates());
    }

    @Test
    public void tokenHandedInBeforePushIsEnabledIsIgnored() throws Exception {
        start(NO_MESSAGES, "usePushNotifications", false);
        grant();
        Robolectric.buildActivity(Activity.class).setup();
        // Push is off, so this token goes nowhere.
        push.PushTokenSink.get().accept("early");
        idle();

        FirebaseTokenHandler handler = new FirebaseTokenHandler();
        // A token handed in before onEnabled isn't sent when onEnabled follows.
        handler.onTokenReceived("early");
        handler.onEnabled();
        flush("enabled");
        assertEquals(List.of(), tokenUpdates());
    }

    @Test
    public void turningPushOffResets() throws Exception {
        FirebaseTokenHandler handler = startWithHandler();
        handler.onEnabled();
        handler.onTokenReceived("first");
        flush("first");

        // The relaunch with push off, followed by restart and onSettingsUpdated, resets the
        // handler. The "ignored" token is then dropped.
        restart(endpoint("/events"), "usePushNotifications", false, "allowPushTokenFetch", false);
        handler.restart();
        handler.onSettingsUpdated();
        handler.onTokenReceived("ignored");
        idle();

        // Push is back on.
        restart(endpoint("/events"), "allowPushTokenFetch", false);
        Robolectric.buildActivity(Activity.class).setup();
        handler.restart();
        handler.onEnabled();
        handler.onTokenReceived("first");
        flush("end");
        // After the reset the same token is new again, with no previous one.
        assertEquals(List.of("first<", "first<"), tokenUpdates());
    }

    @Test
    public void refreshStateForgetsTokensOfAClearedUserAndKeepsThemForAnUnloadedOne() throws Exception {
        FirebaseTokenHandler handler = startWithHandler();
        UserState userState = Registry.userState().get();
        handler.onEnabled();
        handler.onTokenReceived("first");
        idle();

        // A cleared user during refreshState makes the handler forget "first". onEnabled then
        // sends nothing more, and the later "second" has no previous.
        userState.cleared = true;
        handler.refreshState();
        userState.cleared = false;
        handler.onEnabled();
        flush("cleared");
        assertEquals(List.of("first<"), tokenUpdates());

        handler.onTokenReceived("second");
        idle();
        // An unloaded user during refreshState keeps "second", and the next onEnabled sends it
        // again.
        userState.loaded = false;
        handler.refreshState();
        userState.loaded = true;
        handler.onEnabled();
        flush("reloaded");
        assertEquals(List.of("first<", "second<", "second<"), tokenUpdates());
    }

    @Test
    public void withoutAnEventPayloadThePreviousTokenWaitsForTheNextEnable() throws Exception {
        FirebaseTokenHandler handler = startWithHandler();
        UserState userState = Registry.userState().get();
        handler.onEnabled();
        handler.onTokenReceived("first");
        idle();

        userState.loaded = false;
        // While the user is unloaded, no event payload can be made, so "second" isn't sent yet.
        handler.onTokenReceived("second");
        idle();
        assertNull(userState.newEventPayload());
        userState.loaded = true;
        flush("loaded");
        assertEquals(List.of("first<"), tokenUpdates());

        // onEnabled sends the held "second" with "first" as its previous.
        handler.onEnabled();
        flush("enabled");
        assertEquals(List.of("first<", "second<first"), tokenUpdates());
    }
}
