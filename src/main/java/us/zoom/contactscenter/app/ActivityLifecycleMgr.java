/*
 * Tracks every activity in the process and turns raw lifecycle callbacks into coarse foreground
 * and background events. The singleton is registered as the application's lifecycle callback and
 * forwards each callback to its ActivityTracker. The tracker keeps a creation stack, the set of
 * resumed activities, the current activity and a started count. It calls the static dispatch
 * methods on the singleton, which forward to one ProcessMoveListener and to a set of
 * ForegroundListeners. Process-level events fire at once when the started count crosses zero. The
 * stable foreground and background events are posted to a Handler, so quick switches between
 * activities cancel out.
 */
package us.zoom.contactscenter.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import java.util.HashSet;
import java.util.LinkedList;

import us.zoom.contactscenter.util.LogUtil;
import us.zoom.contactscenter.util.SdkVersionChecks;

/**
 *  Manages the activities' lifecycle callbacks.
 *  Trigger related events per changes in activity lifecycle.
 */
public class ActivityLifecycleMgr implements Application.ActivityLifecycleCallbacks {
  private static final String TAG = "ZmActivityLifecycleMgr";

  /**
   * Created lazily by getInstance; the tracker's tasks and callbacks always dispatch through this
   * instance.
   */
  private static ActivityLifecycleMgr instance;

  /**
   * These receive onUIMoveToForeground after a stable move to front, and onUIMoveToBackground when
   * no activity is visible 500 ms after a pause or stop. Because this is a set, adding the same
   * listener twice registers it once.
   */
  private HashSet<ForegroundListener> listeners = new HashSet<>();

  private ActivityTracker tracker = new ActivityTracker();
  /**
   * The single process-level listener. setListener replaces it, and while it is null every notify
   * method does nothing, most of them logging an error.
   */
  private ProcessMoveListener listener;

  private ActivityLifecycleMgr() {
  }

  /**
   * The field is checked again inside the lock on the class, so concurrent first calls create one
   * manager.
   */
  public static ActivityLifecycleMgr getInstance() {
    if (instance == null) {
      synchronized (ActivityLifecycleMgr.class) {
        if (instance == null) {
          instance = new ActivityLifecycleMgr();
        }
      }
    }
    return instance;
  }

  /**
   * Static entry points used by ActivityTracker, which as a static nested class has no reference
   * to its owner and passes getInstance() instead.
   */
  public static void dispatchMoveToFrontInStable(ActivityLifecycleMgr mgr, Activity activity) {
    mgr.notifyMoveToFrontInStable(activity);
  }

  public static void dispatchProcessMoveToBackground(ActivityLifecycleMgr mgr, Activity activity) {
    mgr.notifyProcessMoveToBackground(activity);
  }

  public static void dispatchProcessMoveToFront(ActivityLifecycleMgr mgr, Activity activity) {
    mgr.notifyProcessMoveToFront(activity);
  }

  /**
   * Forwards to onMoveToBackgroundInStable; the tracker calls it on every activity stop, not only
   * the last one.
   */
  public static void dispatchMoveToBackground(ActivityLifecycleMgr mgr, Activity activity) {
    mgr.notifyMoveToBackgroundInStable(activity);
  }

  public static void dispatchMoveToBackgroundListeners(ActivityLifecycleMgr mgr) {
    mgr.notifyListenersMoveToBackground();
  }

  private void notifyProcessMoveToFront(Activity activity) {
    if (listener != null) {
      listener.onProcessMoveToFront(activity);
    } else {
      LogUtil.error(TAG, "onProcessMoveToFront");
    }
  }

  /**
   * Runs from the posted moveToFrontTask: the process listener is told first, then every
   * ForegroundListener receives the same visible activity.
   */
  private void notifyMoveToFrontInStable(Activity activity) {
    if (listener != null) {
      listener.onMoveToFrontInStable(activity);
    } else {
      LogUtil.error(TAG, "notifyMoveToFrontInStable");
    }

    notifyListenersMoveToForeground(activity);
  }

  private void notifyProcessMoveToBackground(Activity activity) {
    if (listener != null) {
      listener.onProcessMoveToBackground(activity);
    } else {
      LogUtil.error(TAG, "onProcessMoveToBackground");
    }
  }

  /**
   * Unlike the private notifiers, this stays silent when no listener is set.
   */
  public void notifyLastActivityStopped(Activity activity) {
    if (listener != null) {
      listener.onLastActivityStopped(activity);
    }
  }

  private void notifyMoveToBackgroundInStable(Activity activity) {
    if (listener != null) {
      listener.onMoveToBackgroundInStable(activity);
    } else {
      LogUtil.error(TAG, "notifyMoveToBackground");
    }
  }

  /**
   * HashSet accepts null from addForegroundListener, so null entries are logged and skipped
   * instead of throwing.
   */
  private void notifyListenersMoveToForeground(Activity activity) {
    for (ForegroundListener listener : listeners) {
      if (listener == null) {
        LogUtil.error(TAG, "onUIMoveToForegroundInStable");
        continue;
      }

      listener.onUIMoveToForeground(activity);
    }
  }

  private void notifyListenersMoveToBackground() {
    for (ForegroundListener listener : listeners) {
      if (listener == null) {
        LogUtil.error(TAG, "notifyMoveToBackground");
        continue;
      }

      listener.onUIMoveToBackground();
    }
  }

  /**
   * Like notifyLastActivityStopped, this is public and silent when no listener is set.
   */
  public void notifyAppMoveToBackground() {
    if (listener != null) {
      listener.onMoveToBackground();
    }
  }

  public void addForegroundListener(ForegroundListener listener) {
    listeners.add(listener);
  }

  public void removeForegroundListener(ForegroundListener listener) {
    listeners.remove(listener);
  }

  public Activity getVisibleActivity() {
    return tracker.getVisibleActivity();
  }

  public Activity getCurrentActivity() {
    return tracker.getCurrentActivity();
  }

  public boolean isAnyActivityStarted() {
    return tracker.isAnyActivityStarted();
  }

  public void setListener(ProcessMoveListener listener) {
    this.listener = listener;
  }

  public ProcessMoveListener getListener() {
    return listener;
  }

  /**
   * Walks the stack from newest-created to oldest and skips entries already finishing or
   * destroyed; with excludeCurrent, the last resumed activity survives. Activities are only asked
   * to finish here; the tracker drops them from the stack later, in onActivityDestroyed.
   */
  public void finishAllActivities(boolean excludeCurrent) {
    for (Activity activity : tracker.getActivityStack()) {
      if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
        continue;
      }
      if (excludeCurrent) {
        Activity current = tracker.getCurrentActivity();
        if (activity == current) {
          continue;
        }
      }
      activity.finish();
    }
  }

  /**
   * The stack runs newest first, so reaching an instance whose toString() is in ignoreInstances
   * stops the walk and keeps it and every older activity. For example, with A, B, C created in
   * that order and B's string ignored, only C is finished, unless C's class name is in ignoreAct.
   */
  public void finishActivitiesExcept(HashSet<String> ignoreAct,
      HashSet<String> ignoreInstances) {
    for (Activity activity : tracker.getActivityStack()) {
      if (activity == null) {
        continue;
      }

      // Checked before the finishing test, so an ignored instance ends the walk even while it is
      // finishing.
      if (ignoreInstances.contains(activity.toString())) {
        break;
      }

      if (activity.isFinishing() || activity.isDestroyed()) {
        continue;
      }

      String className = activity.getClass().getName();
      if (ignoreAct.contains(className)) {
        continue;
      }

      activity.finish();
    }
  }

  /**
   * Unlike the two-set overload, this never stops early and matches only on fully qualified class
   * names.
   */
  public void finishActivitiesExcept(HashSet<String> exceptClzName) {
    for (Activity activity : tracker.getActivityStack()) {
      if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
        continue;
      }

      if (exceptClzName.contains(activity.getClass().getName())) {
        continue;
      }

      activity.finish();
    }
  }

  /**
   * Returns the newest-created activity of exactly that class name, or null when none is on the
   * stack.
   */
  public Activity getActivityByName(String clzName) {
    for (Activity activity : tracker.getActivityStack()) {
      if (activity.getClass().getName().equals(clzName)) {
        return activity;
      }
    }
    return null;
  }

  /**
   * Each platform callback is forwarded unchanged to the tracker, which holds all the state.
   */
  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    tracker.onActivityCreated(activity, savedInstanceState);
  }

  @Override
  public void onActivityStarted(Activity activity) {
    tracker.onActivityStarted(activity);
  }

  @Override
  public void onActivityResumed(Activity activity) {
    tracker.onActivityResumed(activity);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    tracker.onActivityPaused(activity);
  }

  @Override
  public void onActivityStopped(Activity activity) {
    tracker.onActivityStopped(activity);
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    tracker.onActivitySaveInstanceState(activity, outState);
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    tracker.onActivityDestroyed(activity);
  }

  /**
   * Listens to all activity events of the current process.
   */
  public static class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Activities counted as visible: added on resume, or on start in multi-window mode, and
     * removed on pause, save-instance-state, stop and destroy.
     */
    private HashSet<Activity> resumedActivities = new HashSet<Activity>();
    /**
     * push adds at the head, so iteration runs from the newest-created activity to the oldest;
     * entries leave only in onActivityDestroyed.
     */
    private LinkedList<Activity> activityStack = new LinkedList<Activity>();
    /**
     * The last resumed activity, or the last started one in multi-window mode. It is cleared only
     * when that activity is destroyed, so it can point at a stopped activity.
     */
    private Activity currentActivity;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the tracker.
     */
    private Handler handler = new Handler();
    /**
     * Started minus stopped activities; crossing from 0 to 1 and from 1 to 0 fires the
     * process-level events.
     */
    private volatile int startedCount = 0;
    /**
     * Set on the first creation and never reset.
     */
    private boolean activityCreated = false;

    /**
     * Runs after the messages already queued, so it reports whichever activity is visible once the
     * resume has settled, and nothing if none is.
     */
    private Runnable moveToFrontTask = new Runnable() {
      @Override
      public void run() {
        Activity firstActivity = getVisibleActivity();
        if (firstActivity != null) {
          dispatchMoveToFrontInStable(getInstance(), firstActivity);
        }
      }
    };

    /**
     * Reports background only if nothing became visible during the delay. For example, if A pauses
     * and B resumes 100 ms later, B is visible when the task runs at 500 ms, so no background
     * event is sent.
     */
    private Runnable moveToBackgroundTask = new Runnable() {
      @Override
      public void run() {
        if (getVisibleActivity() == null) {
          dispatchMoveToBackgroundListeners(getInstance());
        }
      }
    };

    private ActivityTracker() {
    }

    /**
     * Removing first makes repeated pauses restart the 500 ms window rather than queue several
     * checks.
     */
    private void scheduleMoveToBackground() {
      handler.removeCallbacks(moveToBackgroundTask);
      handler.postDelayed(moveToBackgroundTask, 500L);
    }

    /**
     * Removing first collapses several resumes before the message runs into a single front
     * dispatch.
     */
    private void scheduleMoveToFront() {
      handler.removeCallbacks(moveToFrontTask);
      handler.post(moveToFrontTask);
    }

    public boolean hasVisibleActivity() {
      return getVisibleActivity() != null;
    }

    public boolean isAnyActivityStarted() {
      return startedCount > 0;
    }

    /**
     * HashSet order is unspecified, so with several resumed activities, as in multi-window mode,
     * any one that is not finishing may be returned.
     */
    public Activity getVisibleActivity() {
      if (!resumedActivities.isEmpty()) {
        for (Activity activity : resumedActivities) {
          if (!activity.isFinishing() && !activity.isDestroyed()) {
            return activity;
          }
        }
      }
      return null;
    }

    public Activity getCurrentActivity() {
      return currentActivity;
    }

    /**
     * The same search as getVisibleActivity, limited to ZMActivity instances.
     */
    public ZMActivity getVisibleZMActivity() {
      ZMActivity result = null;
      if (!resumedActivities.isEmpty()) {
        for (Activity activity : resumedActivities) {
          if (activity instanceof ZMActivity && !activity.isFinishing()
              && !activity.isDestroyed()) {
            result = (ZMActivity) activity;
            break;
          }
        }
      }
      return result;
    }

    public ZMActivity getCurrentZMActivity() {
      if (this.currentActivity instanceof ZMActivity) {
        return (ZMActivity) this.currentActivity;
      }
      return null;
    }

    /**
     * Returns the live list rather than a copy, so callers see later lifecycle changes through it.
     */
    public LinkedList<Activity> getActivityStack() {
      return activityStack;
    }

    public boolean isActivityCreated() {
      return activityCreated;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      activityCreated = true;
      activityStack.push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
      // Only the first start after all activities were stopped reports the process moving to
      // front.
      startedCount++;
      if (startedCount == 1) {
        dispatchProcessMoveToFront(getInstance(), activity);
      }

      if (isMultiWindowMode(activity)) {
        // in multi-window mode an activity can be visible while it is paused but not stopped yet.
        currentActivity = activity;
        resumedActivities.add(activity);
        scheduleMoveToFront();
      }
    }

    @Override
    public void onActivityPaused(Activity activity) {
      if (!isMultiWindowMode(activity)) {
        resumedActivities.remove(activity);
        scheduleMoveToBackground();
      }
    }

    @Override
    public void onActivityResumed(Activity activity) {
      this.currentActivity = activity;
      if (!isMultiWindowMode(activity)) {
        resumedActivities.add(activity);
        scheduleMoveToFront();
      }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      // remove the activity from resumedActivities
      resumedActivities.remove(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
      // The process event fires before the per-activity one, and both run before the activity
      // leaves resumedActivities.
      startedCount--;
      if (startedCount == 0) {
        dispatchProcessMoveToBackground(getInstance(), activity);
      }
      dispatchMoveToBackground(getInstance(), activity);

      resumedActivities.remove(activity);
      if (isMultiWindowMode(activity)) {
        // in multi-window mode the move to background is not scheduled on pause
        scheduleMoveToBackground();
      }

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
      if (currentActivity == activity) {
        currentActivity = null;
      }
      resumedActivities.remove(activity);
      activityStack.remove(activity);
    }

    private boolean isMultiWindowMode(Activity activity) {
      // Multi-window mode exists from Android N onward; earlier versions always take the
      // single-window paths.
      if (SdkVersionChecks.Companion.isAtLeastN()) {
        return activity.isInMultiWindowMode();
      }
      return false;
    }
  }

}
