/*
 * Forwards Android activity lifecycle callbacks to listeners as MessagePayload objects. Each
 * callback first calls sessionMonitor.a(), then builds a payload of the matching Type that carries
 * the Activity in field b. It hands that payload to dispatchPayload, which calls c(payload) on
 * each entry of payload.a.a. Any Throwable other than ThreadDeath goes to ErrorHandler.handle
 * instead of propagating to the framework caller. Stops go through handleActivityStop, which can
 * send a configuration-change payload ahead of the stop payload.
 */
package heap.dispatch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.heapanalytics.android.core.MessagePayload;
import com.heapanalytics.android.core.MessagePayload.Type;
import com.heapanalytics.android.core.b_2;
import com.heapanalytics.android.core.c_2;
import com.heapanalytics.android.internal.l_2;

import heap.support.ErrorHandler;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks, b_2 {

  public final l_2 sessionMonitor;

  public ActivityLifecycleListener(l_2 sessionMonitor) {
    this.sessionMonitor = sessionMonitor;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    try {
      sessionMonitor.a();
      MessagePayload payload = new MessagePayload(Type.ACTIVITY_CREATED);
      // The activity travels in b; ActivityTransitionHandler casts b back to Activity and, for
      // some ordinals, calls getLocalClassName on it.
      payload.b = activity;
      dispatchPayload(payload);
    } catch (ThreadDeath death) {
      // ThreadDeath is rethrown rather than handled so that a thread being stopped still ends;
      // every other Throwable is logged through ErrorHandler and swallowed.
      throw death;
    } catch (Throwable e) {
      ErrorHandler.handle(e);
    }
  }

  @Override
  public void onActivityStarted(Activity activity) {
    try {
      sessionMonitor.a();
      MessagePayload payload = new MessagePayload(Type.ACTIVITY_STARTED);
      payload.b = activity;
      dispatchPayload(payload);
    } catch (ThreadDeath death) {
      throw death;
    } catch (Throwable e) {
      ErrorHandler.handle(e);
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {
    try {
      sessionMonitor.a();
      MessagePayload payload = new MessagePayload(Type.ACTIVITY_RESUMED);
      payload.b = activity;
      dispatchPayload(payload);
    } catch (ThreadDeath death) {
      throw death;
    } catch (Throwable e) {
      ErrorHandler.handle(e);
    }
  }

  @Override
  public void onActivityPaused(Activity activity) {
    try {
      sessionMonitor.a();
      MessagePayload payload = new MessagePayload(Type.ACTIVITY_PAUSED);
      payload.b = activity;
      dispatchPayload(payload);
    } catch (ThreadDeath death) {
      throw death;
    } catch (Throwable e) {
      ErrorHandler.handle(e);
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {
    try {
      // Delegating keeps the stop logic callable directly through the public method, outside this
      // error-catching wrapper.
      handleActivityStop(activity);
    } catch (ThreadDeath death) {
      throw death;
    } catch (Throwable e) {
      ErrorHandler.handle(e);
    }
  }

  public final void handleActivityStop(Activity activity) {
    sessionMonitor.a();

    // During a configuration change, CONFIGURATION_CHANGE_STARTED is dispatched first, so every
    // listener receives it before the ACTIVITY_STOPPED payload for the same activity.
    if (activity.isChangingConfigurations()) {
      MessagePayload payload = new MessagePayload(Type.CONFIGURATION_CHANGE_STARTED);
      dispatchPayload(payload);
    }

    MessagePayload payload = new MessagePayload(Type.ACTIVITY_STOPPED);
    payload.b = activity;
    dispatchPayload(payload);
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    try {
      // Only sessionMonitor.a() runs here; no payload is dispatched for saved instance state.
      sessionMonitor.a();
    } catch (ThreadDeath death) {
      throw death;
    } catch (Throwable e) {
      ErrorHandler.handle(e);
    }
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    try {
      sessionMonitor.a();
      MessagePayload payload = new MessagePayload(Type.ACTIVITY_DESTROYED);
      payload.b = activity;
      dispatchPayload(payload);
    } catch (ThreadDeath death) {
      throw death;
    } catch (Throwable e) {
      ErrorHandler.handle(e);
    }
  }

  // R8's static on the merged app.core.MiscHelpers (notifyPlugins there): Heap's bus hands the
  // payload to each listener of its kind.
  static void dispatchPayload(MessagePayload payload) {
    // Delivery is synchronous on the calling thread, in list order; a listener that throws stops
    // delivery to the rest, and the exception surfaces in the calling callback's catch block.
    for (c_2 plugin : payload.a.a) {
      plugin.c(payload);
    }
  }
}
