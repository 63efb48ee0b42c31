package oblanex.internal;

/** Gives a value collected when it is asked for. */
public interface ValueProvider {
    Object collectLatestByPoints();
}
