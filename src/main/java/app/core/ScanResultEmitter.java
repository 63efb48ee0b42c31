/*
 * Forwards BLE scan callbacks to an Observable. Single results and batched results become onNext
 * items, in list order for batches. A scan failure ends the stream with an error that carries the
 * error code.
 */
package app.core;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

public final class ScanResultEmitter extends ScanCallback {

    public final ObservableEmitter<ScanResult> emitter;

    public ScanResultEmitter(ObservableEmitter<ScanResult> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        for (ScanResult result : results) {
            emitter.onNext(result);
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        // For example, code 2 gives the message "Bluetooth scan failed with 2". After onError, the
        // emitter drops any later results.
        emitter.onError(new Throwable(kotlin.jvm.internal.Intrinsics.stringPlus("Bluetooth scan failed with ", Integer.valueOf(errorCode))));
    }

    @Override
    public void onScanResult(int callbackType, ScanResult scanResult) {
        // callbackType is ignored, so every kind of match callback emits its result.
        emitter.onNext(scanResult);
    }
}
