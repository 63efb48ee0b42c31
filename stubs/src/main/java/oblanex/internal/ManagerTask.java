// Stand-in for Play asset delivery's manager task under the tree's renamed name (Play asset delivery (com.google.android.play:asset-delivery) is not served by Maven Central):
// AssetPackManagerImpl queues one (kind 0) when it becomes active with no update registration;
// there is no asset-pack service on this device, so it has nothing to do.
package oblanex.internal;

public final class ManagerTask implements Runnable {
  public final AssetPackManagerImpl manager;
  public final int kind;

  public ManagerTask(AssetPackManagerImpl manager, int kind) {
    this.manager = manager;
    this.kind = kind;
  }

  @Override
  public void run() {
  }
}
