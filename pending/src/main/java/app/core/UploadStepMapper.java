package app.core;

import kotlin.jvm.internal.Intrinsics;
import app.di.DeviceStreams;
import app.di.DfuRequest;
import app.di.FirmwareSession;
import app.di.KeyBundle;

import co.evmeto.client.task.DownloadKeypadDfuFromServer;

import com.miroro.inhomekit.InstallBoxTask;
import com.miroro.inhomekit.SetupStep;
import com.miroro.inhomekit.fennonix.FennoNix;
import com.miroro.inhomekit.fennonix.commands.DirectFirmwareUploadTask;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.UUID;

/**
 * Which types previous and step hold depends on id; each case casts them to its own.
 */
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
        switch (this.id) {
            case 0: {
                FirmwareSession firmwareSession = (FirmwareSession) this.previous;
                Long startTime = (Long) this.step;
                Quadruple quadruple = (Quadruple) obj;
                // The quadruple's fields are read in order id, previous, step, next as the four
                // request inputs.
                UUID uuid = (UUID) quadruple.id;
                KeyBundle keyBundle = (KeyBundle) quadruple.previous;
                UUID secondUuid = (UUID) quadruple.step;
                byte[] data = (byte[]) quadruple.next;
                KeyExchangeClient client = firmwareSession.clientProvider.invoke();
                FirmwareVersion version = firmwareSession.firmwareVersion;
                Intrinsics.checkNotNull(version);
                Single<KeyExchange.Result> single = FirmwareSession.keyExchangeSingle(
                        client.sendRequest(version, uuid, keyBundle.id, keyBundle.previous, keyBundle.step, secondUuid, data)
                                .doOnSuccess(new SessionConsumer(firmwareSession, 0))
                                .flatMapCompletable(new Cancellable(firmwareSession, 0)),
                        firmwareSession, client)
                        .doOnSuccess(new Action(firmwareSession, startTime, 1))
                        .doOnError(new LifecycleReaper(firmwareSession, startTime, 0));
                // The version is read again after the chain is built, and each read is checked
                // non-null.
                FirmwareVersion currentVersion = firmwareSession.firmwareVersion;
                Intrinsics.checkNotNull(currentVersion);
                int major = currentVersion.major;
                // Firmware up to version 2.10 also gets a dispose handler
                if ((major != 2 ? major - 2 : currentVersion.minor - 10) <= 0) {
                    single = single.doOnDispose(new BooleanProcessor(firmwareSession, 0));
                }
                return single;
            }
            case 1: {
                KeypadDfuHelper keypadDfuHelper = (KeypadDfuHelper) this.previous;
                DownloadKeypadDfuFromServer.DfuDownload download = (DownloadKeypadDfuFromServer.DfuDownload) this.step;
                DfuRequest.DfuState dfuState = (DfuRequest.DfuState) obj;
                timber.log.Timber.tag("KeypadDfuHelper").d("upload dfu success " + dfuState.isComplete() + " ");
                // Only a completed upload waits for a further event. Otherwise a status is
                // returned at once.
                if (dfuState.isComplete()) {
                    return DeviceStreams.awaitFirstOrTimeout(keypadDfuHelper.events, 40, keypadDfuHelper.scheduler)
                            .doOnSubscribe(new NetworkPacketsMonitor(keypadDfuHelper, 9))
                            .flatMap(new HunkDefects(keypadDfuHelper, 12))
                            .doOnSuccess(new StateConsumer(keypadDfuHelper, 1))
                            .flatMap(new StateMapper(keypadDfuHelper, download, dfuState, 1));
                }
                return Single.just(new KeypadDfuHelper.KeypadDfuStatus(download, dfuState, null, 12));
            }
            case 2:
                return InstallBoxTask.handleLogBoxMeta((InstallBoxTask) this.previous, (String) this.step,
                        (SetupStep.LogBoxMeta) obj);
            default:
                return DirectFirmwareUploadTask.sendCommand((FennoNix) this.previous, (String) this.step,
                        (DirectFirmwareUploadTask.Command) obj);
        }
    }
}
