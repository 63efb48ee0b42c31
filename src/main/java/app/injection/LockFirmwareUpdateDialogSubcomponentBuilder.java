/*
 * A factory that creates one firmware update dialog injector per create call, each bound to the
 * AppComponent this builder holds.
 */
package app.injection;

import com.miroro.inhome.lock.LockFirmwareUpdateDialog;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class LockFirmwareUpdateDialogSubcomponentBuilder implements AndroidInjector.Factory<LockFirmwareUpdateDialog> {

    public final AppComponent component;

    public LockFirmwareUpdateDialogSubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<LockFirmwareUpdateDialog> create(LockFirmwareUpdateDialog instance) {
        // requireNonNull throws NullPointerException on a null dialog before the injector is
        // built.
        return new LockFirmwareUpdateDialogInjector(this.component, (LockFirmwareUpdateDialog) Objects.requireNonNull(instance));
    }
}
