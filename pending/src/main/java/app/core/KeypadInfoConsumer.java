package app.core;

import app.di.ConnectionStateHolder;
import app.di.CurrentFirmwareInfo;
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

/**
 * Kind 0 handles version responses, and any other kind sets the device name.
 */
public final class KeypadInfoConsumer implements Consumer {
    public final int kind;
    public final ConnectionStateHolder owner;

    public KeypadInfoConsumer(ConnectionStateHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                ConnectionStateHolder connectionStateHolder = this.owner;
                GetVersionInfoResponse response = (GetVersionInfoResponse) obj;
                // Error responses are ignored, and nothing is published.
                if (response.errorType == null) {
                    DeviceViewModel deviceViewModel = connectionStateHolder.deviceViewModel;
                    VersionInfo appVersion = response.appVersion;
                    // A successful response must carry appVersion, or this throws.
                    Intrinsics.checkNotNull(appVersion);
                    // The build info is stamped with the time this response is received.
                    FirmwareInfo2 remoteInfo = BuildInfoMapper.toRemoteBuildInfo(appVersion, new Date());
                    Objects.requireNonNull(deviceViewModel);
                    Logger2.tag("Device").debug(Intrinsics.stringPlus("setting keypad version info ", deviceViewModel.deviceInfo.getValue().name));
                    BehaviorRelay keypadVersion = deviceViewModel.keypadVersion;
                    ShortVersion shortVersion = AdminQueueResultsConverter.toShortVersion(remoteInfo.version);
                    // The keypad version is published before the firmware info, so subscribers may
                    // briefly see the new version with the old firmware info.
                    keypadVersion.accept(new OptionalValue<>(shortVersion));
                    BehaviorRelay firmwareInfo = deviceViewModel.firmwareInfo;
                    CurrentFirmwareInfo currentFirmwareInfo = new CurrentFirmwareInfo(remoteInfo.label, remoteInfo.date, remoteInfo.version);
                    firmwareInfo.accept(new OptionalValue<>(currentFirmwareInfo));
                }
                return;
            }
            default: {
                ConnectionStateHolder connectionStateHolder = this.owner;
                String s = (String) obj;
                BehaviorRelay deviceName = connectionStateHolder.deviceViewModel.deviceName;
                deviceName.accept(new OptionalValue<>(s));
                return;
            }
        }
    }
}
