// Stand-in for the marketing-push SDK's content-cards fragment (com.appboy.ui; the com.appboy SDK is
// not served by Maven Central). The stand-in SDK shows no content cards.
package com.appboy.ui;

public final class AppboyContentCardsFragment {
  private AppboyContentCardsFragment() {}

  /** The fragment's posted step (app.camera3.CallbackRunnable's kind 3); the stand-in shows no cards. */
  public static void e(AppboyContentCardsFragment fragment) {}
}
