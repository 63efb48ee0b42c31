// Stand-in for the marketing-push SDK's immersive in-app message view (com.appboy.ui; the com.appboy
// SDK is not served by Maven Central). The stand-in SDK shows no in-app messages.
package com.appboy.ui.inappmessage.views;

import android.view.View;

public final class AppboyInAppMessageImmersiveBaseView {
  private AppboyInAppMessageImmersiveBaseView() {}

  /** The message view's posted step on one of its views (app.camera3.TaskRunnable's kind 8); the stand-in shows none. */
  public static void a(AppboyInAppMessageImmersiveBaseView messageView, View view) {}
}
