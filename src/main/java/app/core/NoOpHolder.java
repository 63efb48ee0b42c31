/*
 * Offers one shared INSTANCE of a class that has no fields and no behaviour.
 */
package app.core;

public final class NoOpHolder {
    public static final NoOpHolder INSTANCE = new NoOpHolder();
}
