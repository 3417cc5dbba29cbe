package push;

/** Takes the device's push token; the app may hand in a token it got itself. */
public abstract class PushTokenSink {
    private static volatile PushTokenSink current;

    /** The sink that the SDK's start set, or null before it. */
    public static PushTokenSink get() {
        return current;
    }

    public static void set(PushTokenSink sink) {
        current = sink;
    }

    public abstract void accept(String token);
}
