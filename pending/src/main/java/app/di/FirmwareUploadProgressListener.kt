/*
 * Reports upload progress to the DFU controller's tracker, setting the stage to uploading before
 * each progress value.
 */
package app.di

import app.core.DfuController

class FirmwareUploadProgressListener(
    private val progressTarget: DfuController
) : (Float) -> Unit {

    override fun invoke(p1: Float) {
        progressTarget.progressTracker.setStage(ProgressTracker.Stage.UPLOADING)
        progressTarget.progressTracker.setProgress(p1)
    }
}
