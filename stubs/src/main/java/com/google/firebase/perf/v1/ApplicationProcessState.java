// Stand-in for Firebase Performance's ApplicationProcessState (firebase-perf is not served by Maven
// Central): the state a trace is logged under.
package com.google.firebase.perf.v1;

public enum ApplicationProcessState {
  FOREGROUND_BACKGROUND
}
