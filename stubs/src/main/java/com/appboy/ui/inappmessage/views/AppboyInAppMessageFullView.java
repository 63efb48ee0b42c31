// Stand-in for the marketing-push SDK's full-screen in-app message view (com.appboy.ui; the com.appboy SDK
// is not served by Maven Central). The stand-in SDK shows no in-app messages, so none of its views is clicked.
package com.appboy.ui.inappmessage.views;

import android.view.View;

public final class AppboyInAppMessageFullView {
  private AppboyInAppMessageFullView() {}

  /** A click on the full-screen message (the app's merged click host calls it); the stand-in shows none. */
  public static void b(AppboyInAppMessageFullView messageView, View view) {}
}
