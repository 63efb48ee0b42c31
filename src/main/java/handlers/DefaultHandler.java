package handlers;

/**
 * The one Handler that Helpers.registerHandler accepts.
 */
public final class DefaultHandler implements Handler {
}
