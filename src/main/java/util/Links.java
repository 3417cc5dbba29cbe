package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.IOException;

public final class Links {
    private Links() {
    }

    /** A request that the server answered with a status outside 2xx. */
    public static class HttpStatusException extends IOException {
        public final int status;

        public HttpStatusException(int status) {
            super("HTTP status " + status);
            this.status = status;
        }
    }

    /**
     * Whether a failed send is worth retrying: the status for 408, 429 and 5xx, -1 for an
     * IOException with no status (no connection, time-out), and 0, to drop it, for the rest.
     */
    public static int shouldRetry(Exception exception) {
        if (exception instanceof HttpStatusException) {
            int status = ((HttpStatusException) exception).status;
            return status == 408 || status == 429 || status >= 500 ? status : 0;
        }
        return exception instanceof IOException ? -1 : 0;
    }

    /** Opens the link in whatever app views it. */
    public static void open(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
