/*
 * Function with two behaviours chosen by kind. Kind 0 sends a byte command through the firmware
 * session. Any other kind takes a ConfigureBleForDfuResponse, disconnects the device, waits for a
 * connection cycle and then one second on the session's scheduler, and emits the response
 * unchanged.
 */
package app.core;

import app.di.ConfigureBleForDfuResponse;
import app.di.DeviceStreamsKt;
import app.di.FirmwareSession;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

public final class ScheduledCommandFunction implements Function {
    public final FirmwareSession service;
    public final int kind;

    public ScheduledCommandFunction(FirmwareSession firmwareSession, int i) {
        this.kind = i;
        this.service = firmwareSession;
    }

    @Override
    public final Object apply(Object t) {
        switch (this.kind) {
            case 0:
                byte[] it = (byte[]) t;
                return this.service.sendCommand(it);
            default:
                // Each step starts only after the previous one completes; a failed disconnect or
                // cycle ends the Single with that error and the response is never emitted.
                final FirmwareSession service = this.service;
                final ConfigureBleForDfuResponse response = (ConfigureBleForDfuResponse) t;
                // Cycle the connection and wait a second before passing the response on
                return service.device.disconnect().andThen(DeviceStreamsKt.awaitConnectionCycle(service.device)).delay(1L, TimeUnit.SECONDS, service.scheduler)
                        .andThen(Single.just(response));
        }
    }
}
