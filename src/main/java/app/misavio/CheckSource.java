package app.misavio;

/**
 * Exposes a Toggle so callers can ask whether a check is on.
 */
public interface CheckSource {
    /**
     * Retrieve the toggle check.
     *
     * @return Toggle instance used to determine if toggle is enabled
     */
    Toggle getCheck();
}
