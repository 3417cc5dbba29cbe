package util;

import android.util.Log;

/** Joins message parts and writes them to the Android log at the priority of the level. */
public final class Logger {
    private Logger() {
    }

    /**
     * Levels: 1000 error, 2000 warn, 3000 info, 4000 debug. A throwable is appended with its stack
     * trace.
     */
    public static void log(int level, String tag, Throwable t, String... parts) {
        StringBuilder message = new StringBuilder();
        for (String part : parts) {
            message.append(part);
        }
        if (t != null) {
            message.append('\n').append(Log.getStackTraceString(t));
        }
        int priority = level <= 1000 ? Log.ERROR : level <= 2000 ? Log.WARN : level <= 3000 ? Log.INFO : Log.DEBUG;
        Log.println(priority, tag, message.toString());
    }
}
