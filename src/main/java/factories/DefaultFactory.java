package factories;

/**
 * The one Factory that Helpers.registerFactory accepts.
 */
public final class DefaultFactory implements Factory {
}
