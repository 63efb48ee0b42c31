// Stand-in for an internal class of the Heap SDK (a later Heap than the served 1.1.1): a message on
// the SDK's internal bus, of a kind, with the object it is about.
package com.heapanalytics.android.core;

public class MessagePayload {
  public final Type a;
  public Object b;

  public MessagePayload(Type type) {
    this.a = type;
  }

  public enum Type {
  }
}
