package providers;

/**
 * The key under which Helpers.registerProvider stores a value in a descriptor's properties.
 */
public interface Provider {
}
