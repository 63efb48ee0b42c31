/*
 * Runs after the keypad's DFU authorize call and receives its ErrorPayload. On success it sends
 * the returned payload to the keypad as an admin command and then continues into the upload; on
 * failure it ends the flow with a DfuState. The files, sizes, callback and timing values from the
 * constructor are only passed on to UploadDfuFunction. The admin command waits for a connection
 * cycle and the keypad admin session, is retried by the gateway and has its errors mapped under
 * keypadAdminCommand. The state observer tracks it, and it is gated under ADMIN_QUEUE before the
 * upload step starts.
 */
package app.core;

import app.di.CommandType;
import app.di.DeviceController;
import app.di.DeviceStreamsKt;
import app.di.DfuRequest;
import app.di.ErrorPayload;
import app.di.FirmwareSession;
import app.provider.KeypadAdminErrorMapper;
import app.di.ArmTouchSingleMapper;
import app.di.ProtocolResponse;

import kotlin.jvm.functions.Function1;
import logging.Logger2;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;

public final class DfuUploadAuthorizeStep implements Function {
    public final File appFile;
    public final File bootFile;
    public final long appSize;
    public final long bootSize;
    public final ProtocolResponse session;
    public final File softDeviceFile;
    public final DfuRequest dfuUpdate;
    public final long timeoutMillis;
    public final Function1 timeoutPolicy;
    public final long pollMillis;

    public DfuUploadAuthorizeStep(DfuRequest dfuRequest, ProtocolResponse protocolResponse, File file, File file2, File file3, long j, long j2, Function1 callback, long j3, long j4) {
        this.dfuUpdate = dfuRequest;
        this.session = protocolResponse;
        this.appFile = file;
        this.bootFile = file2;
        this.softDeviceFile = file3;
        this.appSize = j;
        this.bootSize = j2;
        this.timeoutPolicy = callback;
        this.timeoutMillis = j3;
        this.pollMillis = j4;
    }

    @Override
    public final Object apply(Object obj) {
        DfuRequest dfuRequest = this.dfuUpdate;
        ProtocolResponse protocolResponse = this.session;
        File file = this.appFile;
        File file2 = this.bootFile;
        File file3 = this.softDeviceFile;
        long j = this.appSize;
        long j2 = this.bootSize;
        Function1 callback = this.timeoutPolicy;
        long j3 = this.timeoutMillis;
        long j4 = this.pollMillis;
        ErrorPayload errorPayload = (ErrorPayload) obj;
        Single just;
        // A null errorType means authorize succeeded. The payload must then be present, and
        // checkNotNull throws otherwise.
        if (errorPayload.errorType == null) {
            Logger2.tag("UploadDfuToKeypad").debug("authorize  response success");
            byte[] bArr = errorPayload.payload;
            Intrinsics.checkNotNull(bArr);
            // The admin request is marked owned, allows three retries and carries the authorize
            // payload as it is. The debug line below states the same values.
            KeypadAdminRequest adminRequest = new KeypadAdminRequest(true, 3, bArr);
            DeviceController connection = dfuRequest.device.bleManager;
            FirmwareSession gateway = connection.gateway;
            Logger2.tag("deviceComms").debug("keypadAdminCommand is owned true and retries 3");
            Single response = gateway.mapErrorsOrDefault(gateway.runWithRetry(DeviceStreamsKt.awaitConnectionCycle(gateway.device).andThen(gateway.ensureAdminSessionForKeypad()),
                    (kotlin.jvm.functions.Function2) new ArmTouchSingleMapper(gateway, adminRequest)), KeypadAdminErrorMapper.INSTANCE, "keypadAdminCommand");
            // This logs the Single object itself, not its outcome, because nothing has subscribed
            // to it yet.
            Logger2.tag("deviceComms").debug(Intrinsics.stringPlus("keypadAdminCommand resp ", response));
            // Tag 1 and false reach SubscriptionFinalizer when the admin command Single ends.
            Single tracked = connection.stateObserver.trackSubscription(response, 1, false);
            // Only when the gated admin command succeeds does flatMap start UploadDfuFunction with
            // the three files, both sizes, the timeout policy, the timeout and the poll interval.
            just = connection.interactor.gate(tracked, CommandType.ADMIN_QUEUE)
                    .flatMap(new UploadDfuFunction(file, file2, file3, protocolResponse, errorPayload, j, j2, dfuRequest, callback, j3, j4));
        } else {
            Logger2.tag("UploadDfuToKeypad").error(Intrinsics.stringPlus("authorize call failed ", errorPayload.errorType));
            // A failed authorize ends the flow with a DfuState that holds the session and the
            // failed payload. It has no response status and no upload responses.
            just = Single.just(new DfuRequest.DfuState(protocolResponse, errorPayload, null, null, null, null));
        }
        return just;
    }
}
