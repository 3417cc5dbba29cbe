package app;

import android.app.Application;

import api.InAppListener;
import inapp.Message;
import inapp.Registry;
import util.Logger;

/** The app: starts the in-app SDK and logs what its messages report. */
public class MainApplication extends Application implements InAppListener {
    @Override
    public void onCreate() {
        super.onCreate();
        Registry.start(this, this);
    }

    @Override
    public void onDisplayed(Message.Callback message) {
        Logger.log(3000, "MainApplication", null, "In-app message displayed: ", message.getData().toString());
    }

    @Override
    public void onClicked(Message.Callback message) {
        Logger.log(3000, "MainApplication", null, "In-app message clicked: ", message.getData().toString());
    }

    @Override
    public void onDismissed(Message.Callback message) {
        Logger.log(3000, "MainApplication", null, "In-app message dismissed: ", message.getData().toString());
    }

    @Override
    public void trackAction(String action) {
        Logger.log(3000, "MainApplication", null, "In-app action: ", action);
    }
}
