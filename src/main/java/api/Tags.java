package api;

public final class Tags {
    /** Key of the message overlay's tag on an activity's decor view, in the application id range. */
    public static final int VIEW_TAG = 0x7f0f0001;

    private Tags() {
    }
}
