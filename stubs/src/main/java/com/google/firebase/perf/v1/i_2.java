// Stand-in for Firebase Performance's TraceMetric message (firebase-perf is not served by Maven
// Central), under the name the tree calls it by, with the members it calls: the trace's name, its
// start and duration in microseconds, its subtraces, custom attributes and counters, and the
// sessions it ran in.
package com.google.firebase.perf.v1;

import com.google.protobuf.MapFieldLite;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class i_2 {
  private String name = "";
  private long clientStartTimeUs;
  private long durationUs;
  private final List<i_2> subtraces = new ArrayList<>();
  private final MapFieldLite<String, String> customAttributes = MapFieldLite.<String, String>emptyMapField().mutableCopy();
  private final Map<String, Long> counters = new LinkedHashMap<>();
  private final List<PerfSession> perfSessions = new ArrayList<>();

  /** A builder of a new, empty trace. */
  public static b_2 z() {
    return new b_2();
  }

  /** Sets the trace's name. */
  public static void d(i_2 metric, String name) {
    metric.name = name;
  }

  /** Adds the subtraces. */
  public static void k(i_2 metric, Iterable<? extends i_2> subtraces) {
    for (i_2 subtrace : subtraces) {
      metric.subtraces.add(subtrace);
    }
  }

  /** The trace's custom attributes, open to change. */
  public static MapFieldLite<String, String> l(i_2 metric) {
    return metric.customAttributes;
  }

  private i_2 copy() {
    i_2 copy = new i_2();
    copy.name = name;
    copy.clientStartTimeUs = clientStartTimeUs;
    copy.durationUs = durationUs;
    copy.subtraces.addAll(subtraces);
    copy.customAttributes.putAll(customAttributes);
    copy.counters.putAll(counters);
    copy.perfSessions.addAll(perfSessions);
    return copy;
  }

  public static final class b_2 {
    public i_2 instance = new i_2();
    private boolean built;

    /** Copies the message once it has been built, so that a message built earlier stays as it was. */
    public void copyOnWrite() {
      if (built) {
        instance = instance.copy();
        built = false;
      }
    }

    /** Sets the start, in microseconds. */
    public b_2 m(long clientStartTimeUs) {
      copyOnWrite();
      instance.clientStartTimeUs = clientStartTimeUs;
      return this;
    }

    /** Sets the duration, in microseconds. */
    public b_2 n(long durationUs) {
      copyOnWrite();
      instance.durationUs = durationUs;
      return this;
    }

    /** Adds a session the trace ran in. */
    public b_2 j(PerfSession session) {
      copyOnWrite();
      instance.perfSessions.add(session);
      return this;
    }

    /** Adds a subtrace. */
    public b_2 k(i_2 subtrace) {
      copyOnWrite();
      instance.subtraces.add(subtrace);
      return this;
    }

    /** Sets a counter. */
    public b_2 l(String counter, long value) {
      copyOnWrite();
      instance.counters.put(counter, value);
      return this;
    }

    public i_2 build() {
      built = true;
      return instance;
    }
  }
}
