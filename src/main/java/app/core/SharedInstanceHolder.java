/*
 * Exposes one shared instance through a static field, created when the class loads.
 */
package app.core;

public final class SharedInstanceHolder {
    public static final SharedInstanceHolder instance = new SharedInstanceHolder();
}
