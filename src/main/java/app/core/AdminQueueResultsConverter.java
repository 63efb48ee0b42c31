package app.core;

/**
 * A module the application hands to AppComponent, and the home of static helpers the app calls
 * by this name. isLicenceValid records whether the ID-scanner licence was accepted at start.
 */
public final class AdminQueueResultsConverter {
  public static boolean isLicenceValid = true;
}
