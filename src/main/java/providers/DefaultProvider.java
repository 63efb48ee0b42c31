package providers;

/**
 * The one Provider that Helpers.registerProvider accepts.
 */
public final class DefaultProvider implements Provider {
}
