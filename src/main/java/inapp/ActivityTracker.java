package inapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Follows the app's activities: sending and the message overlay go with the resumed one. */
class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    ActivityTracker() {
        // A new start forgets the activity of the application before it.
        currentActivity = new WeakReference<>(null);
    }

    static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        Registry.eventQueue().onResume();
        InAppMessage message = Registry.messageQueue().getCurrent();
        if (message != null) {
            message.show();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        InAppMessage.dismissFromActivity(activity);
        Registry.eventQueue().onPause();
        Registry.eventQueue().persist();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
