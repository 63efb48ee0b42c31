/*
 * Broadcast receiver that pushes a Boolean into an RxJava emitter on each broadcast it receives.
 * The value comes from RadioStateMonitor.LocationStateSupplier.isLocationModeOn for the held
 * monitor.
 */
package app.di;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.rxjava3.core.ObservableEmitter;

public final class DeviceInfoHolder extends BroadcastReceiver {
    public final ObservableEmitter<Boolean> emitter;
    public final RadioStateMonitor boltStateProvider;

    public DeviceInfoHolder(ObservableEmitter<Boolean> emitter, RadioStateMonitor boltStateProvider) {
        super();
        this.emitter = emitter;
        this.boltStateProvider = boltStateProvider;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are not read; each receive queries the monitor again.
        this.emitter.onNext(RadioStateMonitor.LocationStateSupplier.isLocationModeOn(this.boltStateProvider));
    }
}
