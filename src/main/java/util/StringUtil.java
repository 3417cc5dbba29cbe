package util;

import android.graphics.Color;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    /** Reads "#RRGGBB", "#AARRGGBB" or a colour name; null when unreadable. */
    public static Integer parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
