// Stand-in for Play asset delivery's service callback under the tree's renamed name (Play asset delivery (com.google.android.play:asset-delivery) is not served by Maven Central):
// the asset-pack service answers notifySessionFailed through it.
package oblanex.internal;

import tasks.TaskCompletionSource;

public final class SessionFailedCallback {
  public final com.google.android.play.core.oblanex.a_2 assetPack;
  public final TaskCompletionSource task;

  public SessionFailedCallback(com.google.android.play.core.oblanex.a_2 assetPack, TaskCompletionSource task) {
    this.assetPack = assetPack;
    this.task = task;
  }
}
