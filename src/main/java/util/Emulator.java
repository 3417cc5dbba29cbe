package util;

import android.os.Build;

import java.util.UUID;

public final class Emulator {
    private Emulator() {
    }

    public static UUID newUuid() {
        return UUID.randomUUID();
    }

    /** Whether the device looks like an emulator from its build properties. */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.contains("sdk");
    }
}
