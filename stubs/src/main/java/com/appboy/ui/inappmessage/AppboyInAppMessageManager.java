// Stand-in for the marketing-push SDK's in-app message manager (com.appboy.ui; the com.appboy SDK is
// not served by Maven Central). The stand-in SDK shows no in-app messages, so a finished page has none
// to display.
package com.appboy.ui.inappmessage;

public final class AppboyInAppMessageManager {
  private AppboyInAppMessageManager() {}

  /** Shows the in-app message whose page finished loading; the stand-in never has one. */
  public static void b(AppboyInAppMessageManager manager) {}
}
