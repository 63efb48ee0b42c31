/*
 * Gives the lock firmware update dialog its analytics tracker, read from the AppComponent held
 * since construction, whenever inject runs.
 */
package app.injection;

import com.miroro.inhome.lock.LockFirmwareUpdateDialog;

import dagger.android.AndroidInjector;

public final class LockFirmwareUpdateDialogInjector implements AndroidInjector<LockFirmwareUpdateDialog> {
    public final AppComponent component;

    public LockFirmwareUpdateDialogInjector(AppComponent component, LockFirmwareUpdateDialog dialog) {
        this.component = component;
    }

    @Override
    public void inject(LockFirmwareUpdateDialog instance) {
        // This is the only field set; the tracker is read from its provider each call.
        instance.analyticsTracker = component.analyticsTracker.get();
    }
}
