/*
 * Holds four unrelated RxJava mapping steps in one Function. The id chooses which step runs, and
 * previous and step carry the two captured values that step needs. Step 0 sends a firmware-session
 * request built from a four-part input and wraps session bookkeeping around it. Step 1 continues a
 * keypad DFU once an upload has reported its state. Step 2 and any other id hand their input to
 * static helpers of the install task and the direct-upload task.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import app.di.DeviceStreams;
import app.di.DfuRequest;
import app.di.FirmwareSession;
import app.di.KeyBundle;
import app.di.ShortVersion;

import co.evmeto.client.task.DownloadKeypadDfuFromServer;

import com.miroro.inhomekit.InstallBoxTask;
import com.miroro.inhomekit.SetupStep;
import com.miroro.inhomekit.fennonix.FennoNix;
import com.miroro.inhomekit.fennonix.commands.DirectFirmwareUploadTask;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.UUID;

public final class UploadStepMapper implements Function {
    public final int id;
    public final Object previous;
    public final Object step;

    public UploadStepMapper(Object previous, Object step, int id) {
        this.id = id;
        this.previous = previous;
        this.step = step;
    }

    @Override
    public final Object apply(Object obj) {
        // Each case casts previous, step and the input to the types that id expects, so a mismatch
        // throws ClassCastException when apply runs.
        switch (this.id) {
            case 0: {
                FirmwareSession firmwareSession = (FirmwareSession) this.previous;
                Long startTime = (Long) this.step;
                Quadruple quadruple = (Quadruple) obj;
                // The quadruple's fields are read in order first to fourth as the four request
                // inputs; the key bundle's keys go in as KeypadCommandFunction sends them.
                UUID uuid = (UUID) quadruple.first;
                KeyBundle keyBundle = (KeyBundle) quadruple.second;
                UUID secondUuid = (UUID) quadruple.third;
                byte[] data = (byte[]) quadruple.fourth;
                // A client is taken from the session's verifier provider on every call rather than
                // being kept.
                BleRequests client = (BleRequests) firmwareSession.getVerifierProvider().invoke();
                ShortVersion version = firmwareSession.getShortVersion();
                // The session must already know its short version; otherwise this throws before
                // any request is sent.
                Intrinsics.checkNotNull(version);
                // The request's success first goes to a session consumer and is then turned into a
                // Completable. ensureSessionForUser wraps that with the session and client, and
                // the start time is given to both the success and the error handler.
                Single single = FirmwareSession.ensureSessionForUser(
                        client.sendRequest(version, uuid, keyBundle.tag, keyBundle.iv, keyBundle.sessionKey, secondUuid, data)
                                .doOnSuccess(new DispatchConsumer5(firmwareSession, 3))
                                .flatMapCompletable(new ScheduledCommandFunction(firmwareSession, 0)),
                        firmwareSession, client)
                        .doOnSuccess(new ActionConsumer5(firmwareSession, startTime, 0))
                        .doOnError(new SessionStateConsumer(firmwareSession, startTime, 0));
                ShortVersion currentVersion = firmwareSession.getShortVersion();
                Intrinsics.checkNotNull(currentVersion);
                int major = currentVersion.major;
                // Firmware up to version 2.10 also gets a dispose handler
                if ((major != 2 ? major - 2 : currentVersion.minor - 10) <= 0) {
                    single = single.doOnDispose(new DisposeAction(firmwareSession, 2));
                }
                return single;
            }
            case 1: {
                KeypadDfuHelper keypadDfuHelper = (KeypadDfuHelper) this.previous;
                DownloadKeypadDfuFromServer.DownloadState download = (DownloadKeypadDfuFromServer.DownloadState) this.step;
                DfuRequest.DfuState dfuState = (DfuRequest.DfuState) obj;
                timber.log.Timber.tag("KeypadDfuHelper").d("upload dfu success " + dfuState.isComplete() + " ");
                if (dfuState.isComplete()) {
                    // The keypad's reconnect (or the 40 s timeout) while the stage reads REBOOTING,
                    // then its version query, full progress, and the version's report to the server.
                    return DeviceStreams.awaitFirstOrTimeout(keypadDfuHelper.session, 40, keypadDfuHelper.scheduler)
                            .doOnSubscribe(new DispatchConsumer(keypadDfuHelper, 9))
                            .flatMap(new DispatchFunction2(keypadDfuHelper, 12))
                            .doOnSuccess(new DfuProgressConsumer(keypadDfuHelper, 1))
                            .flatMap(new KeypadDfuDownloadStep(keypadDfuHelper, download, dfuState, 1));
                }
                // An incomplete DFU state skips the reconnect chain and is wrapped straight into a
                // status together with the download state.
                return Single.just(new KeypadDfuHelper.KeypadDfuStatus(download, dfuState, null, 12));
            }
            case 2:
                // The captured install task and string go with the incoming LogBoxMeta to the
                // install task's handler.
                return InstallBoxTask.handleLogBoxMeta((InstallBoxTask) this.previous, (String) this.step,
                        (SetupStep.LogBoxMeta) obj);
            default:
                // Any id other than 0, 1 or 2 lands here.
                return DirectFirmwareUploadTask.sendCommand((FennoNix) this.previous, (String) this.step,
                        (DirectFirmwareUploadTask.Command) obj);
        }
    }
}
