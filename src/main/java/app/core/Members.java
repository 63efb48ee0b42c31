package app.core;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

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

    /**
     * Calls {@code owner}'s method {@code name} on {@code target} (null for a static method); an
     * unchecked exception it throws comes through as it is.
     */
    public static Object call(Class<?> owner, Object target, String name, Class<?>[] types, Object... args) {
        try {
            return open(owner.getDeclaredMethod(name, types)).invoke(target, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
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

    /**
     * Reaches {@code target}'s member {@code name}, declared by its class or a superclass, where R8
     * had inlined it: a field is read (no argument) or written (one), else the method of that name
     * and argument count is called.
     */
    public static Object reach(Object target, String name, Object... args) {
        try {
            for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (field.getName().equals(name) && args.length <= 1) {
                        open(field);
                        if (args.length == 0) {
                            return field.get(target);
                        }
                        field.set(target, args[0]);
                        return null;
                    }
                }
                for (Method method : type.getDeclaredMethods()) {
                    if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                        return open(method).invoke(target, args);
                    }
                }
            }
            throw new NoSuchMethodException(name);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <M extends AccessibleObject> M open(M member) {
        member.setAccessible(true);
        return member;
    }
}
