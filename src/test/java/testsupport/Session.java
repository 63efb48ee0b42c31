/*
 * Builds SessionPrefs for the local environment at the given URL, and a SessionManager over those
 * prefs, the tracker, user preferences and app config preferences.
 */
package testsupport;

import android.content.Context;
import app.config3.Environment2;
import app.inhome.SessionManager;
import app.inhome.SessionPrefs;
import app.prefs.AppConfigPreferences;
import app.prefs.UserPreferences;

/** The session prefs and manager the way the app's component builds them. */
public final class Session {
  public final SessionPrefs prefs;
  public final SessionManager manager;

  public Session(Context context, String apiUrl, RecordingTracker tracker) {
    // Installed before the prefs are built, because both preference stores are created with the
    // key name inhomeKey.
    TestKeyStore.install();
    prefs = new SessionPrefs(context, "inhomeKey", "walmart_session", new Environment2.Local(apiUrl));
    manager = new SessionManager(prefs, tracker,
        new UserPreferences(context, "inhomeKey", "level_accounts"), new AppConfigPreferences(context));
  }
}
