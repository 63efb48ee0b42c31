/*
 * Turns an incoming count into the work of arming touch-to-unlock on a device, and is used as an
 * RxJava mapping function. For a positive count it builds a request and waits for a connection
 * cycle. It then gets the user session and runs the arm step with retries and error mapping. The
 * command is gated as interactive, tracked as an operation, and its success is reported to a
 * consumer that holds the start time and callback. The result is then reduced to Unit. A zero or
 * negative count yields Unit at once without touching the device.
 */
package app.core;

import app.di.CommandType;
import app.di.DeviceBoltViewModel;
import app.di.DeviceController;
import app.di.DeviceSession;
import app.di.DeviceStreamsKt;
import app.di.FirmwareSession;
import app.di.ArmTouchToUnlockStepFunction;
import app.di.NotSupportedErrorMapperKt;
import app.di.FirmwareInfo2;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

public final class ArmTouchToUnlockMapper implements Function {

    public final DeviceSession session;
    public final long startTime;
    public final FirmwareInfo2 callback;

    @Override
    public final Object apply(Object input) {
        DeviceSession session = this.session;
        long startTime = this.startTime;
        FirmwareInfo2 callback = this.callback;

        // The input must be an Integer; a null input fails when unboxed, and any other type fails
        // with ClassCastException.
        Integer count = (Integer) input;
        Single result;
        // Only arm touch-to-unlock for a positive count; otherwise finish right away
        if (count.intValue() > 0) {
            DeviceController controller = session.operationQueue.bleManager;
            ArmTouchToUnlockRequest request = new ArmTouchToUnlockRequest(count.intValue());
            DeviceBoltViewModel boltModel = session.operationQueue;
            FirmwareSession firmwareSession = controller.gateway;
            // onErrorResumeNext with EXTRACT_ERROR_BOOLEAN sits inside the not-supported mapping,
            // so that mapper only sees errors that get past it.
            Single armCommand = firmwareSession.mapErrorsOrDefault(
                    firmwareSession.runWithRetry(
                            DeviceStreamsKt.awaitConnectionCycle(firmwareSession.device).andThen(firmwareSession.getUserSession()),
                            new ArmTouchToUnlockStepFunction(firmwareSession, request))
                            .onErrorResumeNext((Function) RxMapper.EXTRACT_ERROR_BOOLEAN),
                    NotSupportedErrorMapperKt.getNotSupportedErrorMapper(), "armTouchToUnlock");
            Single retried = controller.stateObserver.trackSubscription(armCommand, 1, false);
            CommandType priority = CommandType.INTERACTIVE;
            // retryWhen uses a zero-second TimedBufferFunction on the session's io scheduler.
            // doOnSuccess comes after retryWhen, so ArmResultConsumer runs once, on the final
            // successful value.
            Single tracked = boltModel.trackOperation(controller.interactor.gate(retried, priority), request).retryWhen(new TimedBufferFunction(
                    0, TimeUnit.SECONDS, session.ioScheduler, DeviceSession.TimeoutFallback.INSTANCE))
                    .doOnSuccess(new ArmResultConsumer(session, startTime, callback));
            // Mapping to Unit gives both branches the same element type, so callers never see the
            // arm result itself.
            result = tracked.map(ValueMapper.RETURN_UNIT);
        } else {
            result = Single.just(kotlin.Unit.INSTANCE);
        }
        return result;
    }

    public ArmTouchToUnlockMapper(DeviceSession session, long startTime, FirmwareInfo2 callback) {
        this.session = session;
        this.startTime = startTime;
        this.callback = callback;
    }
}
