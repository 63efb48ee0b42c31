/*
 * Rx action that stops a firmware update. It first detaches the progress reporter from DFU service
 * events for the uploader's application, then asks the DFU service controller to abort.
 */
package app.core;

import app.di.DfuUploader;

import io.reactivex.rxjava3.functions.Action;

import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public final class DfuAbortAction implements Action {
    public final DfuUploader controller;
    public final DfuProgressReporter listener;
    public final DfuServiceController dfuController;

    public DfuAbortAction(DfuUploader controller, DfuProgressReporter listener, DfuServiceController dfuController) {
        this.controller = controller;
        this.listener = listener;
        this.dfuController = dfuController;
    }

    @Override
    public final void run() {
        DfuUploader uploader = this.controller;
        DfuProgressReporter reporter = this.listener;
        DfuServiceController serviceController = this.dfuController;
        // Unregistering first keeps progress events sent during the abort from reaching this
        // reporter.
        DfuServiceListenerHelper.unregisterProgressListener(uploader.application, reporter);
        serviceController.abort();
    }
}
