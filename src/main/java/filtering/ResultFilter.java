package filtering;

/**
 * Decides which of the ID scanner's results reach the listener.
 */
public interface ResultFilter {
}
