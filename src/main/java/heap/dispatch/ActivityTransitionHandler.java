/*
 * Counts started activities and turns lifecycle payloads into app-level foreground, background and
 * transition payloads, which it sends back through ActivityLifecycleListener.dispatchPayload. All
 * state is in the public fields: startedActivities goes up in the ordinal-1 branch and down in the
 * ordinal-4 branch. currentActivityName holds the last recorded local class name, and the three
 * flags carry information from one payload to a later one. The branch is chosen by the ordinal of
 * payload.a, and unmatched ordinals are only logged.
 */
package heap.dispatch;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.lambda.LambdaRunnable;

import com.heapanalytics.android.core.MessagePayload;
import com.heapanalytics.android.core.MessagePayload.Type;
import com.heapanalytics.android.core.b_2;
import com.heapanalytics.android.core.c_2;

public class ActivityTransitionHandler implements b_2, c_2 {
  public int startedActivities = 0;
  public String currentActivityName = null;
  public boolean transitioning = false;
  public boolean pendingForeground = false;
  public boolean configChanging = false;

  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public void c(MessagePayload payload) {
    Log.d("HeapActivityTransitionHandler", new StringBuilder()
        .append("Received message: ")
        .append(payload.a.name())
        .toString());
    // The cast runs before the switch for every payload, so a non-Activity b throws
    // ClassCastException even for ignored ordinals; a null b passes.
    Activity activity = (Activity) payload.b;

    // Cases follow the ordinals of MessagePayload.Type
    switch (payload.a.ordinal()) {
      case 1:
        currentActivityName = activity.getLocalClassName();
        // Either flag means a foreground payload was already sent by the ordinal-7 branch or a
        // configuration change is under way, so both are cleared and this start sends nothing.
        boolean isForegrounded = this.configChanging || this.pendingForeground;
        this.configChanging = false;
        this.pendingForeground = false;

        if (!isForegrounded) {
          // Example: with startedActivities 0 this sends APP_FOREGROUNDED naming the activity;
          // with 1 it sends ACTIVITY_TRANSITION_STARTED, sets transitioning, and the count becomes
          // 2.
          if (this.startedActivities == 0) {
            MessagePayload foregroundedPayload = new MessagePayload(Type.APP_FOREGROUNDED);
            foregroundedPayload.b = currentActivityName;
            ActivityLifecycleListener.dispatchPayload(foregroundedPayload);
          } else {
            MessagePayload transition = new MessagePayload(Type.ACTIVITY_TRANSITION_STARTED);
            ActivityLifecycleListener.dispatchPayload(transition);
            this.transitioning = true;
          }
        }
        this.startedActivities++;
        break;
      case 0:
        currentActivityName = activity.getLocalClassName();
        break;
      case 4:
        this.startedActivities--;
        // At zero, APP_BACKGROUNDED is sent unless configChanging is set. Otherwise an open
        // transition closes here with ACTIVITY_TRANSITION_COMPLETED, for example when the count
        // drops from 2 to 1.
        if (this.startedActivities == 0) {
          if (!this.configChanging) {
            MessagePayload backgroundedPayload = new MessagePayload(Type.APP_BACKGROUNDED);
            ActivityLifecycleListener.dispatchPayload(backgroundedPayload);
          }
        } else if (this.transitioning) {
          MessagePayload transitionCompletedPayload =
              new MessagePayload(Type.ACTIVITY_TRANSITION_COMPLETED);
          transitionCompletedPayload.b = currentActivityName;
          ActivityLifecycleListener.dispatchPayload(transitionCompletedPayload);
          this.transitioning = false;
        }
        break;
      case 6:
        this.configChanging = true;
        break;
      case 7:
        // Acts only once a name has been recorded; pendingForeground makes the next ordinal-1
        // start skip its own foreground payload.
        if (currentActivityName != null) {
          this.pendingForeground = true;
          MessagePayload foregroundPayload = new MessagePayload(Type.APP_FOREGROUNDED);
          foregroundPayload.b = currentActivityName;
          ActivityLifecycleListener.dispatchPayload(foregroundPayload);
          mainHandler.post(new LambdaRunnable(this, 8));
        }
        break;
      default:
        Log.d("HeapActivityTransitionHandler", new StringBuilder()
            .append("Ignoring MessagePayload: ")
            .append(payload.a.name())
            .toString());
        break;
    }
  }
}
