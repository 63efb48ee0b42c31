// Stand-in for ML Kit's logger options under the tree's renamed name (ML Kit's common library (com.google.mlkit:common) is not served by Maven Central): the library name,
// whether clearcut and firelog logging are on, the event priority and the firelog event type.
package x9;

import com.google.android.datatransport.Priority;

public final class LogEventOptions {
  public final String libraryName;
  public final boolean enableClearcut;
  public final boolean enableFirelog;
  public final Priority priority;
  public final int firelogEventType;

  public LogEventOptions(String libraryName, boolean enableClearcut, boolean enableFirelog, Priority priority, int firelogEventType) {
    this.libraryName = libraryName;
    this.enableClearcut = enableClearcut;
    this.enableFirelog = enableFirelog;
    this.priority = priority;
    this.firelogEventType = firelogEventType;
  }
}
