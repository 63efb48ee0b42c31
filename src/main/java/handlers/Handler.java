package handlers;

/**
 * The key under which Helpers.registerHandler stores a value in a descriptor's properties.
 */
public interface Handler {
}
