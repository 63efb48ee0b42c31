/*
 * A single request object with no data; toString returns its name.
 */
package app.core;

public final class SyncTimeRequest {
  public static final SyncTimeRequest INSTANCE = new SyncTimeRequest();

  @Override
  public String toString() {
    return "SyncTimeRequest";
  }
}
