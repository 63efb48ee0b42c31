package factories;

/**
 * The key under which Helpers.registerFactory stores a value in a descriptor's properties.
 */
public interface Factory {
}
