/*
 * Wraps a TabHost.OnTabChangeListener, forwarding each tab change to the delegate first and then
 * recording a click event for the newly selected tab view. Errors while recording, except
 * ThreadDeath, go to ErrorHandler.handle and do not reach the TabHost. Exceptions thrown by the
 * delegate are not caught here.
 */
package heap.dispatch;

import app.core.AppHelpers;
import android.widget.TabHost;

import com.heapanalytics.android.internal.EventProtos;
import com.heapanalytics.android.internal.e_2;
import com.heapanalytics.android.internal.l_2;

import heap.support.ErrorHandler;

public class TabChangeTracker implements TabHost.OnTabChangeListener {

  public final TabHost tabHost;
  public final TabHost.OnTabChangeListener delegate;
  public final e_2 tracker;
  public final ConsentState consentState;

  public TabChangeTracker(TabHost tabHost,
      TabHost.OnTabChangeListener delegate,
      e_2 tracker,
      ConsentState consentState) {
    this.tabHost = tabHost;
    this.delegate = delegate;
    this.tracker = tracker;
    this.consentState = consentState;
  }

  @Override
  public void onTabChanged(String tabId) {
    if (delegate != null) {
      delegate.onTabChanged(tabId);
    }
    try {
      recordTabSelection(tabId);
    } catch (ThreadDeath e) {
      throw e;
    } catch (Throwable e) {
      ErrorHandler.handle(e);
    }
  }

  public final void recordTabSelection(String tabId) {
    // Check it here before doing real work
    ((DefaultConsent) consentState).getClass();
    if (ErrorHandler.disabled) {
      return;
    }
    com.heapanalytics.android.internal.x_2 eventTracker = (com.heapanalytics.android.internal.x_2) tracker;
    l_2 sessionMonitor = eventTracker.c;
    // Records only when field a of the session monitor is false and eventTracker.l() returns
    // false.
    if (!sessionMonitor.a) {
      sessionMonitor.a();
      if (!eventTracker.l()) {
        // Builds the event in steps. The current tab view's info, tagged with tabId, goes into a
        // Click builder from AppHelpers.toMessageBuilder. The built click is set on a copy of the
        // message's event, and that event is set back on the message. The finished message is
        // handed to eventTracker.a_5.b.
        EventProtos.Message.Builder messageBuilder = eventTracker.b.j(EventProtos.Message.KindCase.EVENT);
        EventProtos.ViewInfo.Builder viewInfoBuilder = eventTracker.f(tabHost.getCurrentTabView());
        viewInfoBuilder.setTabHostTag(tabId);
        EventProtos.Event.Builder eventBuilder = messageBuilder.getEvent().toBuilder();
        EventProtos.Event.Click.Builder clickBuilder =
            (EventProtos.Event.Click.Builder) AppHelpers.toMessageBuilder(messageBuilder);
        clickBuilder.setView(viewInfoBuilder);
        EventProtos.Event.Click click = clickBuilder.build();
        eventBuilder.setClick(click);
        EventProtos.Event event = eventBuilder.build();
        messageBuilder.setEvent(event);
        eventTracker.a_5.b(messageBuilder.build());
      }
    }
  }
}
