/*
 * Stand-in for the Mono runtime's registration of Java peers (the Mono runtime is a host program,
 * not rebuilt here). It checks that each listed native exists on the class with its JNI signature,
 * as a real binding would, remembers the managed type and logs it. The managed methods themselves
 * are not run: calling a peer's native method ends in UnsatisfiedLinkError.
 */
package mono.android;

import android.util.Log;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Runtime {
    static final String TAG = "MonoRuntime";
    /** Managed type name to the Java class registered for it. */
    static final Map<String, Class<?>> types = new ConcurrentHashMap<>();

    private Runtime() {
    }

    /** Entries are "name:signature:handler", each ended by a newline. */
    public static void register(String managedType, Class<?> type, String methods) {
        for (String entry : methods.split("\n")) {
            if (entry.isEmpty()) {
                continue;
            }
            String[] parts = entry.split(":");
            // An entry with a fourth part, which interface methods carry to name their invoker
            // type, fails here; the Mono runtime registers it.
            if (parts.length != 3 || findNative(type, parts[0], parts[1]) == null) {
                throw new IllegalArgumentException("No native " + entry + " in " + type.getName());
            }
        }
        types.put(managedType, type);
        Log.i(TAG, "Registered " + managedType + " for " + type.getName());
    }

    private static Method findNative(Class<?> type, String name, String signature) {
        for (Method method : type.getDeclaredMethods()) {
            if (method.getName().equals(name) && Modifier.isNative(method.getModifiers())
                    && signature.equals(jniSignature(method))) {
                return method;
            }
        }
        return null;
    }

    private static String jniSignature(Method method) {
        StringBuilder signature = new StringBuilder("(");
        for (Class<?> parameter : method.getParameterTypes()) {
            signature.append(descriptor(parameter));
        }
        return signature.append(')').append(descriptor(method.getReturnType())).toString();
    }

    private static String descriptor(Class<?> type) {
        if (type.isArray()) {
            return type.getName().replace('.', '/');
        }
        if (type == void.class) {
            return "V";
        }
        if (type.isPrimitive()) {
            return java.lang.reflect.Array.newInstance(type, 0).getClass().getName().substring(1);
        }
        return "L" + type.getName().replace('.', '/') + ";";
    }
}
