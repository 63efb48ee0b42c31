/*
 * Immutable value holding logging settings: a library name, two enable flags, a datatransport
 * Priority and an integer event type. equals and hashCode work field by field, and toString lists
 * every field.
 */
package app.pipeline;

import com.google.android.datatransport.Priority;

public final class MLKitLoggingOptions extends LoggingOptions {
  public final String libraryName;

  public final boolean enableClearcut;

  public final boolean enableFirelog;

  public final Priority firelogEventPriority;

  public final int firelogEventType;

  @Override
  public final boolean equals(Object obj) {
    // This matches any LoggingOptions, not just this class, by comparing through the getters. A
    // null argument fails the instanceof check and returns false. A null libraryName or priority
    // on this object throws NullPointerException.
    return (obj == this) ? true : ((obj instanceof LoggingOptions) ? ((this.libraryName.equals(((LoggingOptions)obj).getLibraryName()) && this.enableClearcut == ((LoggingOptions)obj).getEnableClearcut() && this.enableFirelog == ((LoggingOptions)obj).getEnableFirelog() && this.firelogEventPriority.equals(((LoggingOptions)obj).getFirelogEventPriority()) && this.firelogEventType == ((LoggingOptions)obj).getFirelogEventType())) : false);
  }

  @Override
  public final int hashCode() {
    int clearcutHash;
    int firelogHash;
    int libraryHash = this.libraryName.hashCode();
    boolean clearcut = this.enableClearcut;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so each flag hashes
    // as a Boolean would.
    int trueHash = 1231;
    if (true == clearcut) {
      clearcutHash = 1231;
    } else {
      clearcutHash = 1237;
    } 
    if (true == this.enableFirelog) {
      firelogHash = trueHash;
    } else {
      firelogHash = 1237;
    } 
    int priorityHash = this.firelogEventPriority.hashCode();
    int eventType = this.firelogEventType;
    // 0xF4243 equals 1000003, the same multiplier used at each step. Each field is XORed into the
    // running value, which is then multiplied by 1000003, and int overflow wraps silently. Equal
    // field values always give the same hash.
    return ((((libraryHash ^ 0xF4243) * 1000003 ^ clearcutHash) * 1000003 ^ firelogHash) * 1000003 ^ priorityHash) * 1000003 ^ eventType;
  }

  @Override
  public final String toString() {
    String library = this.libraryName;
    boolean clearcut = this.enableClearcut;
    boolean firelog = this.enableFirelog;
    // String.valueOf turns a null priority into "null" instead of throwing.
    String priority = String.valueOf(this.firelogEventPriority);
    int eventType = this.firelogEventType;
    // The capacity is only a size hint: 129 covers the fixed labels and the booleans and int.
    // StringBuilder grows if the text is longer.
    return (new StringBuilder(String.valueOf(library).length() + 129 + priority.length())).append("MLKitLoggingOptions{libraryName=").append(library).append(", enableClearcut=").append(clearcut).append(", enableFirelog=").append(firelog).append(", firelogEventPriority=").append(priority).append(", firelogEventType=").append(eventType).append("}").toString();
  }

  /**
   * No argument is checked, so null libraryName or firelogEventPriority is accepted here. It only
   * fails later, in equals or hashCode.
   */
  public MLKitLoggingOptions(String libraryName, boolean enableClearcut, boolean enableFirelog, Priority firelogEventPriority, int firelogEventType) {
    this.libraryName = libraryName;
    this.enableClearcut = enableClearcut;
    this.enableFirelog = enableFirelog;
    this.firelogEventPriority = firelogEventPriority;
    this.firelogEventType = firelogEventType;
  }

  @Override
  public final String getLibraryName() {
      return this.libraryName;
  }

  @Override
  public final boolean getEnableClearcut() {
      return this.enableClearcut;
  }

  @Override
  public final boolean getEnableFirelog() {
      return this.enableFirelog;
  }

  @Override
  public final Priority getFirelogEventPriority() {
      return this.firelogEventPriority;
  }

  @Override
  public final int getFirelogEventType() {
      return this.firelogEventType;
  }
}
