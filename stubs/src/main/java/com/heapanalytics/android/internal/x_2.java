// Stand-in for an obfuscated class of the Heap SDK (a later Heap than the served 1.1.1): the capture
// that the click hooks build their messages through: the message of a kind (b), the session
// monitor (c), the view's description (f), the suppression check (l) and where the message goes
// (a_5). Ids and times come from the served 1.1.1's RandomIdGenerator and ProtoUtils.
package com.heapanalytics.android.internal;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;
import heap.support.EventSink;

public class x_2 implements e_2 {
  public final MessageFactory b;
  public final l_2 c;
  public final Sink a_5;
  public volatile boolean suppressing;

  public x_2(String envId, l_2 sessionMonitor, EventSink sink) {
    this.b = new MessageFactory(envId);
    this.c = sessionMonitor;
    this.a_5 = new Sink(sink);
  }

  /** Whether captured events are held back. */
  public boolean l() {
    return suppressing;
  }

  /** The view's class, id name and text. */
  public EventProtos.ViewInfo.Builder f(View view) {
    EventProtos.ViewInfo.Builder info =
        EventProtos.ViewInfo.newBuilder().setClassName(view.getClass().getName());
    if (view.getId() != View.NO_ID) {
      try {
        info.setId(view.getResources().getResourceEntryName(view.getId()));
      } catch (Resources.NotFoundException e) {
        info.setId(String.valueOf(view.getId()));
      }
    }
    if (view instanceof TextView) {
      info.setText(((TextView) view).getText().toString());
    }
    return info;
  }

  public static final class MessageFactory {
    private final String envId;
    private final IdGenerator ids = new RandomIdGenerator();

    MessageFactory(String envId) {
      this.envId = envId;
    }

    /** A new message of the environment, stamped now, of the kind given. */
    public EventProtos.Message.Builder j(EventProtos.Message.KindCase kind) {
      EventProtos.Message.Builder message = EventProtos.Message.newBuilder()
          .setId(ids.generateId()).setEnvId(envId).setTime(ProtoUtils.getTimestamp());
      if (kind == EventProtos.Message.KindCase.EVENT) {
        message.setEvent(EventProtos.Event.getDefaultInstance());
      }
      return message;
    }
  }

  public static final class Sink {
    private final EventSink sink;

    Sink(EventSink sink) {
      this.sink = sink;
    }

    public void b(EventProtos.Message message) {
      sink.accept(message);
    }
  }
}
