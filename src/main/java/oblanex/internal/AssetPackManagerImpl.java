/*
 * Keeps the pack store, the suppliers and the session state updater passed in at construction, and
 * exposes setActive. setActive toggles the updater's active flag and refreshes it under its lock.
 * When activation turns on while no registration exists yet, it hands a ManagerTask to the
 * executor obtained from executorSupplier.
 */
package oblanex.internal;

import android.os.Handler;
import android.os.Looper;

import extraction.ExtractionHelper;
import playcore.InstanceSupplier;
import settings.PackSettings;
import updates.StateUpdateRegistry;

import java.util.concurrent.Executor;

public final class AssetPackManagerImpl {
  public static final PackLogger logger = new PackLogger("AssetPackManager");
  public final com.google.android.play.core.oblanex.c_2 packStore;
  public final InstanceSupplier serviceProvider;
  public final com.google.android.play.core.oblanex.b_2 sessionStateUpdater;
  public final InstanceSupplier executorSupplier;

  public AssetPackManagerImpl(com.google.android.play.core.oblanex.c_2 packStore, InstanceSupplier serviceProvider, com.google.android.play.core.oblanex.b_2 sessionStateUpdater, ExtractionHelper extractionHelper, com.google.android.play.core.oblanex.j_2 packSource, PackExtractor packExtractor, DeviceInfoHolder deviceInfoHolder, InstanceSupplier executorSupplier, PackSettings packSettings, PackSessionStore sessionStore) {
    new Handler(Looper.getMainLooper());
    this.packStore = packStore;
    this.serviceProvider = serviceProvider;
    this.sessionStateUpdater = sessionStateUpdater;
    this.executorSupplier = executorSupplier;

  }
  
  /**
   * The registration check and the flag update take the updater's lock separately. The task is
   * queued only by an activate call that found no registration beforehand, and deactivating never
   * queues anything.
   */
  public final void setActive(boolean bl) {
    boolean bl2;
    StateUpdateRegistry updater = this.sessionStateUpdater;
    synchronized (updater) {
      bl2 = updater.registration != null;
    }
    StateUpdateRegistry updater2 = this.sessionStateUpdater;
    synchronized (updater2) {
      updater2.active = bl;
      updater2.refresh();
    }
    if (bl && !bl2) {
      ((Executor) this.executorSupplier.get()).execute(new ManagerTask(this, 0));
    }
  }
}
