/*
 * Shared consent state whose two flags both start false, reachable through the static INSTANCE.
 */
package heap.dispatch;

public class DefaultConsent implements ConsentState {

    public static final DefaultConsent INSTANCE = new DefaultConsent();

    public boolean optedOut = false;

    public boolean consented = false;
}
