/*
 * Stand-in for the Mono runtime's TypeManager (the Mono runtime is a host program, not rebuilt
 * here): activating a Java peer checks that its managed type was registered for the peer's class
 * or a superclass, and logs the activation; no managed object is made.
 */
package mono.android;

import android.util.Log;

public final class TypeManager {
    private TypeManager() {
    }

    public static void Activate(String typeName, String signature, Object instance, Object[] args) {
        Class<?> registered = Runtime.types.get(typeName);
        if (registered == null || !registered.isInstance(instance)) {
            throw new IllegalStateException("Managed type " + typeName + " is not registered for "
                    + instance.getClass().getName());
        }
        Log.i(Runtime.TAG, "Activated " + typeName + " for " + instance.getClass().getName()
                + "@" + Integer.toHexString(System.identityHashCode(instance)));
    }
}
