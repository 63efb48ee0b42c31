/*
 * Callbacks through which the activity manager reports the process and its activities moving
 * between foreground and background.
 */
package us.zoom.contactscenter.app;

import android.app.Activity;

public interface ProcessMoveListener {

  void onMoveToBackgroundInStable(Activity lastVisibleActivity);
  void onMoveToFrontInStable(Activity firstVisibleActivity);
  void onProcessMoveToFront(Activity firstVisibleActivityInProcess);
  void onProcessMoveToBackground(Activity lastVisibleActivityInProcess);
  void onMoveToBackground();

  void onLastActivityStopped(Activity activity);
}
