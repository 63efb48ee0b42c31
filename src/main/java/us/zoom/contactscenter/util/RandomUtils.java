package us.zoom.contactscenter.util;

/** A random number in [0, 1), as AudioIcons' preview of a random audio state asks. */
public final class RandomUtils {
    private RandomUtils() {}

    public static double random() {
        return Math.random();
    }
}
