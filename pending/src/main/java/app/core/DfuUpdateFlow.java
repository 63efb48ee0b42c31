package app.core;

import app.di.DfuUpdater;
import app.di.OffsetProgressMapper;
import app.di.RangeProgressMapper;
import app.di.ScaleProgressMapper;
import app.di.StartDfuResponse;
import app.di.UploadDfuResponse;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * After the lock accepted the start of the DFU, uploads the application, bootloader and soft
 * device images one after another (a missing one is skipped), each image's progress scaled into
 * its share of the whole update, and gives all results together.
 */
public final class DfuUpdateFlow implements Function<StartDfuResponse, Single<DfuUpdater.UpdateResult>> {
    public final File applicationFile;
    public final File bootloaderFile;
    public final File softdeviceFile;
    public final long applicationSize;
    public final long totalSize;
    public final DfuUpdater updater;
    public final Function1<Float, Unit> onProgress;
    public final long bootloaderSize;
    public final long softDeviceSize;

    public DfuUpdateFlow(File applicationFile, File bootloaderFile, File softdeviceFile, long applicationSize, long totalSize, DfuUpdater updater,
            Function1<Float, Unit> onProgress, long bootloaderSize, long softDeviceSize) {
        this.applicationFile = applicationFile;
        this.bootloaderFile = bootloaderFile;
        this.softdeviceFile = softdeviceFile;
        this.applicationSize = applicationSize;
        this.totalSize = totalSize;
        this.updater = updater;
        this.onProgress = onProgress;
        this.bootloaderSize = bootloaderSize;
        this.softDeviceSize = softDeviceSize;
    }

    @Override
    public Single<DfuUpdater.UpdateResult> apply(StartDfuResponse started) {
        if (started.errorType != null) {
            return Single.just(new DfuUpdater.UpdateResult(started, null, null, null));
        }
        // The last image present waits for the lock to restart into its new firmware.
        return Single.concat(
                DfuUpdater.uploadDfu(applicationFile, updater, onProgress, bootloaderFile == null && softdeviceFile == null,
                        new ScaleProgressMapper(applicationSize, totalSize)),
                DfuUpdater.uploadDfu(bootloaderFile, updater, onProgress, softdeviceFile == null,
                        new OffsetProgressMapper(applicationSize, bootloaderSize, totalSize)),
                DfuUpdater.uploadDfu(softdeviceFile, updater, onProgress, true,
                        new RangeProgressMapper(applicationSize, bootloaderSize, softDeviceSize, totalSize)))
                .toList()
                .map((List<OptionalValue<UploadDfuResponse>> uploads) ->
                        new DfuUpdater.UpdateResult(started, uploads.get(0).value, uploads.get(1).value, uploads.get(2).value));
    }
}
