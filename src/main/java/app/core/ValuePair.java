/*
 * Holds two FrameConfig values, first and second, as given.
 */
package app.core;

public final class ValuePair {
    public final FrameConfig first;
    public final FrameConfig second;

    public ValuePair(FrameConfig first, FrameConfig second) {
        this.first = first;
        this.second = second;
    }
}
