/*
 * Drives Heap's activity and tab capture through the tree's classes and records what comes out.
 * The lifecycle test registers the transition handler on the started and stopped types and a
 * recorder on the four app-level types. It then feeds two starts and two stops and compares the
 * recorded order, and a finally block removes both registrations. The tab test builds a capture
 * over an in-memory sink and a tab host whose shown tab is a labelled text view, then reads back
 * the recorded click.
 */
package libpieces;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;
import com.heapanalytics.android.core.MessagePayload;
import com.heapanalytics.android.core.MessagePayload.Type;
import com.heapanalytics.android.internal.EventProtos;
import com.heapanalytics.android.internal.l_2;
import com.heapanalytics.android.internal.x_2;
import heap.dispatch.ActivityLifecycleListener;
import heap.dispatch.ActivityTransitionHandler;
import heap.dispatch.DefaultConsent;
import heap.dispatch.TabChangeTracker;
import heap.support.EventSink;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Heap's capture as the tree holds it: activity starts and stops turn into foreground, transition
 * and background messages on Heap's bus; a tab change is recorded as a click on the tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HeapCaptureTest {
  @Test
  public void startsAndStopsBecomeForegroundTransitionAndBackground() {
    ActivityTransitionHandler handler = new ActivityTransitionHandler();
    List<Type> sent = new ArrayList<>();
    Type[] heard = {Type.APP_FOREGROUNDED, Type.APP_BACKGROUNDED,
        Type.ACTIVITY_TRANSITION_STARTED, Type.ACTIVITY_TRANSITION_COMPLETED};
    // The recorder keeps only each payload's a, so sent lists the message types in the order they
    // were posted.
    com.heapanalytics.android.core.c_2 recorder = payload -> sent.add(payload.a);
    Type[] handled = {Type.ACTIVITY_STARTED, Type.ACTIVITY_STOPPED};
    // The Type constants are static, so listeners added to their a must be removed in the finally
    // block below, or they would hear messages from later tests.
    for (Type type : handled) type.a.add(handler);
    for (Type type : heard) type.a.add(recorder);
    try {
      ActivityLifecycleListener lifecycle = new ActivityLifecycleListener(new l_2());
      Activity first = Robolectric.buildActivity(Activity.class).get();
      Activity second = Robolectric.buildActivity(Activity.class).get();
      lifecycle.onActivityStarted(first);
      lifecycle.onActivityStarted(second);
      lifecycle.onActivityStopped(first);
      lifecycle.onActivityStopped(second);
      // Four lifecycle calls must give exactly these four messages in this order; an extra or
      // missing transition message fails the equality.
      assertEquals(List.of(Type.APP_FOREGROUNDED, Type.ACTIVITY_TRANSITION_STARTED,
          Type.ACTIVITY_TRANSITION_COMPLETED, Type.APP_BACKGROUNDED), sent);
    } finally {
      for (Type type : handled) type.a.remove(handler);
      for (Type type : heard) type.a.remove(recorder);
    }
  }

  @Test
  public void tabChangeRecordsAClickOnTheTabAfterTheAppsListener() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // Robolectric's TabHost shadow keeps its tabs apart from the tab widget, so the shown tab's
    // view is given here.
    TextView homeTab = new TextView(activity);
    homeTab.setText("Home");
    TabHost tabs = new TabHost(activity, null) {
      @Override public View getCurrentTabView() {
        return homeTab;
      }
    };
    List<EventProtos.Message> recorded = new ArrayList<>();
    List<String> appHeard = new ArrayList<>();
    EventSink sink = new EventSink() {
      @Override public void accept(EventProtos.Message message) {
        // Checking appHeard inside accept proves the app's own listener already received "home"
        // when the capture delivers its message, so the app listener runs first.
        assertEquals(List.of("home"), appHeard);
        recorded.add(message);
      }

      @Override public void close(boolean deleteStored) {
      }
    };
    x_2 capture = new x_2("env-1", new l_2(), sink);
    new TabChangeTracker(tabs, appHeard::add, capture, DefaultConsent.INSTANCE).onTabChanged("home");

    assertEquals(1, recorded.size());
    // The click's view carries the tag passed to onTabChanged and the text of the view returned by
    // getCurrentTabView.
    EventProtos.Event.Click click = recorded.get(0).getEvent().getClick();
    assertEquals("home", click.getView().getTabHostTag());
    assertEquals("Home", click.getView().getText());
    assertEquals("env-1", recorded.get(0).getEnvId());

    // With this flag set, the second tab change, whose app listener is null, must add no message,
    // so the count stays at one.
    capture.c.a = true;
    new TabChangeTracker(tabs, null, capture, DefaultConsent.INSTANCE).onTabChanged("home");
    assertEquals(1, recorded.size());
  }
}
