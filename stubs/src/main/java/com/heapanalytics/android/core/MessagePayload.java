// Stand-in for an internal class of the Heap SDK (a later Heap than the served 1.1.1): a message on
// the SDK's internal bus, of a kind, with the object it is about.
package com.heapanalytics.android.core;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class MessagePayload {
  public final Type a;
  public Object b;

  public MessagePayload(Type type) {
    this.a = type;
  }

  public enum Type {
    ACTIVITY_CREATED, ACTIVITY_STARTED, ACTIVITY_RESUMED, ACTIVITY_PAUSED, ACTIVITY_STOPPED,
    ACTIVITY_DESTROYED, CONFIGURATION_CHANGE_STARTED,
    // Ordinal 7 (a name of the stand-in's): the message on which ActivityTransitionHandler sends
    // APP_FOREGROUNDED again for the activity last named.
    RESEND_FOREGROUND,
    APP_FOREGROUNDED, APP_BACKGROUNDED, ACTIVITY_TRANSITION_STARTED, ACTIVITY_TRANSITION_COMPLETED;

    /** The bus's listeners of this kind of message. */
    public final Set<c_2> a = new CopyOnWriteArraySet<>();
  }
}
