/*
 * Only the first constructor argument is kept; the other four are discarded.
 */
package app.core;

public final class SessionParams {
    public final int value;

    public SessionParams(int value, int ignoredFirst, int ignoredSecond, short ignoredShort, int ignoredLast) {
        this.value = value;
    }
}
