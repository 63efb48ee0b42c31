/*
 * Progress callback that sets the helper's transfer stage to UPLOADING and then records the given
 * progress value, in that order on every call.
 */
package app.di

import app.core.KeypadDfuHelper

class UploadProgressCallback(private val presenter: KeypadDfuHelper) :
    (Float) -> Unit {
    override fun invoke(progress: Float) {
        presenter.transfer.setStage(ProgressTracker.Stage.UPLOADING)
        presenter.transfer.setProgress(progress)
    }
}
