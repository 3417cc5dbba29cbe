/*
 * Stand-in for the push service's FirebaseMessaging, which can't be had here. It hands out a
 * random token, made once per instance, through a real play-services Task.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    /** Read by the app to find out whether this class is present. */
    public static int s;

    private static FirebaseMessaging instance;

    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        // Completed at once, unlike Firebase, whose task finishes later.
        return Tasks.forResult(token);
    }
}
