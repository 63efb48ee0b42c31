/*
 * Acts as an RxJava consumer whose behaviour is picked by the variant passed at construction, and
 * both branches work on the same DeviceController.
 */
package app.core;

import app.di.DeviceController;
import app.di.DeviceViewModel;
import app.di.GetVersionInfoResponse;
import app.di.RxOperators;
import app.di.VersionInfo;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionConsumer implements Consumer {
    public final DeviceController device;
    public final int variant;

    public ConnectionConsumer(DeviceController device, int i) {
        this.variant = i;
        this.device = device;
    }

    @Override
    public final void accept(Object obj) {
        VersionInfo appVersion;
        switch (this.variant) {
            case 0:
                DeviceController holder = this.device;
                // Variant 0 ignores the emitted value, and each call adds one to the controller's
                // retry count relay.
                RxOperators.incrementRelay(holder.retryCountRelay, 1);
                return;
            default:
                DeviceController holder2 = this.device;
                // Any other variant expects a GetVersionInfoResponse. A null errorType means
                // success, and only then is the app version stamped with the current time and
                // posted with the true flag. An error response is dropped without posting
                // anything.
                if (((GetVersionInfoResponse) obj).errorType == null) {
                    DeviceViewModel deviceViewModel = holder2.deviceViewModel;
                    appVersion = ((GetVersionInfoResponse) obj).appVersion;
                    Intrinsics.checkNotNull(appVersion);
                    deviceViewModel.postDevice(BuildInfoMapper.toDeviceFirmware(appVersion, new Date()), true);
                }
                return;
        }
    }
}
