package inapp;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import annotation.Nullable;
import api.InAppListener;
import push.PushTokenSink;
import util.Logger;
import util.Storage;

/** Starts the SDK and holds its parts for each other. */
public final class Registry {
    private static Context context;
    private static InAppListener listener;
    private static Settings settings;
    private static EventSender eventSender;
    private static Lazy<UserState> userState;
    private static MessageQueue messageQueue;
    private static EventQueue eventQueue;

    private Registry() {
    }

    /** A value made on first use and kept, null included. */
    abstract static class Lazy<T> {
        private boolean created;
        private T value;

        protected abstract @Nullable T create();

        T get() {
            if (!created) {
                value = create();
                created = true;
            }
            return value;
        }
    }

    /** Builds every part anew for the application and starts it. */
    public static void start(Application application, InAppListener listener) {
        context = application.getApplicationContext();
        Registry.listener = listener;
        Storage.init(context);
        settings = new Settings(readMetaData(application));
        eventSender = new EventSender(settings.getValue(String.class, "endpoint", true));
        userState = new Lazy<UserState>() {
            @Override
            protected UserState create() {
                return new UserState();
            }
        };
        messageQueue = new MessageQueue();
        eventQueue = new EventQueue();
        eventQueue.sendListenerRef = new WeakReference<>(messageQueue);
        final FirebaseTokenHandler tokenHandler = new FirebaseTokenHandler();
        PushTokenSink.set(new PushTokenSink() {
            @Override
            public void accept(String token) {
                tokenHandler.onTokenReceived(token);
            }
        });
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
        tokenHandler.onEnabled();
    }

    @Nullable
    private static Bundle readMetaData(Application application) {
        try {
            return application.getPackageManager().getApplicationInfo(
                    application.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(1000, "Registry", e, "No application info for settings");
            return null;
        }
    }

    static Context context() {
        return context;
    }

    static Settings settings() {
        return settings;
    }

    static EventSender eventSender() {
        return eventSender;
    }

    static EventQueue eventQueue() {
        return eventQueue;
    }

    static Lazy<UserState> userState() {
        return userState;
    }

    static InAppListener listener() {
        return listener;
    }

    static MessageQueue messageQueue() {
        return messageQueue;
    }
}
