package numbers;

/**
 * Combines a value with a bound; Helpers.sumAndCombine passes it a sum.
 */
public interface IntCombiner {
    int combine(int value, int bound);
}
