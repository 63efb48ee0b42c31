// Stand-in for Play Core's state-update listener registry under the tree's renamed name (Play asset delivery (com.google.android.play:asset-delivery) is not served by Maven Central):
// whether it is active, and the receiver registration it holds while it is.
package updates;

public class StateUpdateRegistry {
  public Object registration;
  public boolean active;

  /** Registers while active, unregisters otherwise; with no Play Store there is no receiver to hold. */
  public synchronized void refresh() {
    if (!active) {
      registration = null;
    }
  }
}
