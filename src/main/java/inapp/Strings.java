package inapp;

import java.util.Locale;

final class Strings {
    /** Locale for case changes of keys and style names, the same on every device. */
    static final Locale LOCALE = Locale.ROOT;

    private Strings() {
    }
}
