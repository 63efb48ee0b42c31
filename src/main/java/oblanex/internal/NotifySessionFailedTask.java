/*
 * Runs a remote call telling AssetPackService that a session failed: execute puts sessionId under
 * "session_id" in a Bundle and calls notifySessionFailed on the service reached through the a_2
 * instance, passing a SessionFailedCallback built with the listener. A RemoteException is logged
 * and fails the listener.
 */
package oblanex.internal;

import android.os.Bundle;
import android.os.RemoteException;

import playcore.AssetPackService;
import playcore.RemoteTask;
import tasks.TaskCompletionSource;

public final class NotifySessionFailedTask
  extends RemoteTask {
  public final TaskCompletionSource listener;
  public final com.google.android.play.core.oblanex.a_2 assetPack;
  public final int sessionId;
  public NotifySessionFailedTask(com.google.android.play.core.oblanex.a_2 assetPack, TaskCompletionSource task, int sessionId, TaskCompletionSource listener) {
    super(task);
    this.assetPack = assetPack;
    this.sessionId = sessionId;
    this.listener = listener;
  }
  
  @Override
  public final void execute() {
    try {
      Bundle bundle = new Bundle();
      bundle.putInt("session_id", this.sessionId);
      ((AssetPackService) this.assetPack.d.service).notifySessionFailed(this.assetPack.a, bundle, com.google.android.play.core.oblanex.a_2.a(), new SessionFailedCallback(this.assetPack, this.listener));
      return;
    }
    catch (RemoteException exception) {
      com.google.android.play.core.oblanex.a_2.g.error(exception, "notifySessionFailed");
      // Wrapping the RemoteException and failing the listener means the listener's task still
      // completes when the binder call itself throws.
      this.listener.trySetException(new RuntimeException(exception));
      return;
    }
  }
}
