/*
 * Copies keypad data into the owner's DeviceViewModel relays, with the branch fixed by kind. Kind
 * 0 takes a version-info response and, only when it reports no error, pushes a major/minor version
 * and full client firmware info built from the app version. Any other kind takes a string and
 * publishes it as the device name.
 */
package app.core;

import app.di.ClientFirmwareInfo;
import app.di.DeviceController;
import app.di.DeviceViewModel;
import app.di.GetVersionInfoResponse;
import app.di.ShortVersion;
import app.di.VersionInfo;
import app.di.FirmwareInfo2;

import com.jakewharton.rxrelay3.BehaviorRelay;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Date;
import java.util.Objects;

import logging.Logger2;
import kotlin.jvm.internal.Intrinsics;

public final class KeypadInfoConsumer implements Consumer {
    public final int kind;
    public final DeviceController owner;

    public KeypadInfoConsumer(DeviceController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                DeviceController connectionStateHolder = this.owner;
                GetVersionInfoResponse response = (GetVersionInfoResponse) obj;
                // An error response leaves both relays untouched. A success must carry appVersion,
                // or checkNotNull throws.
                if (response.errorType == null) {
                    DeviceViewModel deviceViewModel = connectionStateHolder.deviceViewModel;
                    VersionInfo appVersion = response.appVersion;
                    Intrinsics.checkNotNull(appVersion);
                    // The current time is passed as the date when the version is mapped to
                    // firmware info.
                    FirmwareInfo2 remoteInfo = BuildInfoMapper.toDeviceFirmware(appVersion, new Date());
                    Objects.requireNonNull(deviceViewModel);
                    Logger2.tag("Device").debug(Intrinsics.stringPlus("setting keypad version info ", deviceViewModel.deviceInfoState.getValue().name()));
                    BehaviorRelay keypadVersion = deviceViewModel.getDeviceAdvertisement();
                    // Only major and minor go to the advertisement relay; the full version, with
                    // build config and build type, goes to the command relay.
                    ShortVersion shortVersion = new ShortVersion(remoteInfo.version.major, remoteInfo.version.minor);
                    keypadVersion.accept(new OptionalValue<>(shortVersion));
                    BehaviorRelay firmwareInfo = deviceViewModel.getDeviceCommand();
                    ClientFirmwareInfo currentFirmwareInfo = new ClientFirmwareInfo(remoteInfo.buildConfig, remoteInfo.buildType, remoteInfo.version);
                    firmwareInfo.accept(new OptionalValue<>(currentFirmwareInfo));
                }
                return;
            }
            default: {
                DeviceController connectionStateHolder = this.owner;
                String s = (String) obj;
                BehaviorRelay deviceName = connectionStateHolder.deviceViewModel.deviceName;
                deviceName.accept(new OptionalValue<>(s));
                return;
            }
        }
    }
}
