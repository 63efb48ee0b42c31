/*
 * Forwards each upload progress value to the DFU controller's tracker as a Float, setting the
 * UPLOADING stage first on every call.
 */
package app.di

import app.core.DfuController

class UploadProgressListener(
    val controller: DfuController
) : Function1<Number, Unit> {
    override fun invoke(progress: Number) {
        val float = progress.toFloat()
        controller.progressTracker.setStage(ProgressTracker.Stage.UPLOADING)
        controller.progressTracker.setProgress(float)
    }
}
