// Stand-in for Play asset delivery's session-store operation under the tree's renamed name (Play asset delivery (com.google.android.play:asset-delivery) is not served by Maven Central):
// one step run on the session store, with its result.
package oblanex.internal;

public interface SessionOperation {
  Object execute();
}
