// Stand-in for Firebase Crashlytics' settings clock (a library internal under a renamed package;
// Crashlytics is not served by Maven Central): the time the settings are read at.
package base;

public interface SettingsContext {
    long getCurrentTimeMillis();
}
