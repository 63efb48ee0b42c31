// Stand-in for the marketing-push SDK's news-feed fragment (com.appboy.ui.AppboyFeedFragment; not
// served by Maven Central), with the one member the app's merged DispatchRunnable calls: the step the
// fragment posts for itself (e). The stand-in shows no feed, so that step has nothing to do.
package com.appboy.ui;

public class AppboyFeedFragment {
  public static void e(AppboyFeedFragment fragment) {
  }
}
