package app.di

import app.core.FirmwareUpdater

class FirmwareUploadProgressListener(
    private val progressTarget: FirmwareUpdater
) : (Float) -> Unit {

    override fun invoke(p1: Float) {
        // The stage is set before every progress value, so each value is reported under UPLOADING.
        progressTarget.session.setStage(ProgressTracker.Stage.UPLOADING)
        progressTarget.session.setProgress(p1)
    }
}
