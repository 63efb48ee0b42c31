// Stand-in for Play asset delivery's logger under the tree's renamed name (Play asset delivery (com.google.android.play:asset-delivery) is not served by Maven Central):
// it writes to the device log under its tag.
package oblanex.internal;

import android.util.Log;

public final class PackLogger {
  private final String tag;

  public PackLogger(String tag) {
    this.tag = tag;
  }

  public void error(Throwable error, String message) {
    Log.e(tag, message, error);
  }

  public void a(String format, Object... args) {
    Log.i(tag, String.format(java.util.Locale.US, format, args));
  }
}
