package app.core;

import java.lang.reflect.AccessibleObject;

/**
 * Reaches a served library's private or package-private member by its real name, for the R8-merged
 * copies whose branches read or call one that the library gives no public route to.
 */
public final class Members {
    private Members() {
    }

    /** The class of the given binary name (a library's private or package-private class). */
    public static Class<?> type(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads {@code owner}'s field {@code name} of {@code target} (null for a static field). */
    public static Object get(Class<?> owner, Object target, String name) {
        try {
            return open(owner.getDeclaredField(name)).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes {@code owner}'s field {@code name} of {@code target}. */
    public static void set(Class<?> owner, Object target, String name, Object value) {
        try {
            open(owner.getDeclaredField(name)).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls {@code owner}'s method {@code name} on {@code target} (null for a static method). */
    public static Object call(Class<?> owner, Object target, String name, Class<?>[] types, Object... args) {
        try {
            return open(owner.getDeclaredMethod(name, types)).invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds an {@code owner} through its constructor of the given parameter types. */
    public static <T> T construct(Class<T> owner, Class<?>[] types, Object... args) {
        try {
            return open(owner.getDeclaredConstructor(types)).newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <M extends AccessibleObject> M open(M member) {
        member.setAccessible(true);
        return member;
    }
}
