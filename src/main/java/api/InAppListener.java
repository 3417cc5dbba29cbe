package api;

import inapp.Message;

/** The app's side of in-app messages: told of each display, click, dismissal and tracked action. */
public interface InAppListener {
    void onDisplayed(Message.Callback message);

    void onClicked(Message.Callback message);

    void onDismissed(Message.Callback message);

    void trackAction(String action);
}
