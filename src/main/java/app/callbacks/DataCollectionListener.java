/*
 * Callback contract for switching data collection on or off at runtime.
 */
package app.callbacks;

public interface DataCollectionListener {
  void setEnabled(boolean dataCollectionEnabled);
}
