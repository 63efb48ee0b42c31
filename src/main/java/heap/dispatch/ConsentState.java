package heap.dispatch;

/**
 * The user's tracking consent as the capture hooks are handed it; DefaultConsent is the one kind.
 */
public interface ConsentState {
}
