package callback;

/**
 * Callback with a start and a stop notification.
 */
public interface Listener {
    /**
     * Called on start.
     */
    void onStart();

    /**
     * Called on stop.
     */
    void onStop();

    /**
     * A listener that does nothing.
     */
    Listener NOOP = new Listener() {
        // Both callbacks ignore the call. Use this where a Listener is required but nothing should
        // happen.
        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }
    };
}
