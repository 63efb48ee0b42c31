/*
 * Records what the app tracks: action events go into a list and the identified user into a field,
 * while screen views, debug logs and the enabled switch are ignored. Each event-taking alias
 * funnels into trackAction, and identify and reset funnel into identifyUser and clearUser. A test
 * therefore reads one place, whichever method the app calls.
 */
package testsupport;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker2;
import analytics.ScreenView;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps what the app tracks, so a test can check that a job reported it. */
public final class RecordingTracker implements AnalyticsTracker2 {
  /**
   * Copy-on-write, so the app's threads can add events while a test iterates the list.
   */
  public final List<AnalyticsEvent> events = new CopyOnWriteArrayList<>();
  /**
   * Volatile, so a test thread sees the latest id set or cleared on another thread; clearUser sets
   * it back to null.
   */
  public volatile String identified;

  @Override public void trackAction(AnalyticsEvent action) { events.add(action); }
  @Override public void trackScreenView(ScreenView screen) {}
  @Override public void trackScreen(String name) {}
  @Override public void identifyUser(String userID, Map<String, String> properties) { identified = userID; }
  @Override public void clearUser() { identified = null; }
  @Override public void setEnabled(boolean enabledParam) {}
  /**
   * Reports enabled even after setEnabled(false), because setEnabled is ignored.
   */
  @Override public boolean isEnabled() { return true; }
  @Override public void logDebugEvent(AnalyticsEvent.ActionEvent.NetworkRequestActionEvent event) {}
  @Override public void track(AnalyticsEvent event) { trackAction(event); }
  @Override public void recordActionEvent(AnalyticsEvent event) { trackAction(event); }
  @Override public void trackEvent(AnalyticsEvent event) { trackAction(event); }
  /**
   * A click is recorded as a ButtonClickEvent of that name and button.
   */
  @Override public void trackClick(String name, String button) { trackAction(new AnalyticsEvent.ClickEvent.ButtonClickEvent(name, button)); }
  @Override public void trackScreen(ScreenView screen) {}
  @Override public void identify(String userID, Map<String, String> properties) { identifyUser(userID, properties); }
  @Override public void reset() { clearUser(); }
  @Override public void log(AnalyticsEvent.ActionEvent.NetworkRequestActionEvent event) {}
}
