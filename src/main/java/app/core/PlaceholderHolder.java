/*
 * Holds one shared instance, created at class load, with no state.
 */
package app.core;

public final class PlaceholderHolder {
    public static final PlaceholderHolder INSTANCE;

    static {
        INSTANCE = new PlaceholderHolder();
    }
}
