package app.ui.tasks

import android.hardware.camera2.CameraCaptureSession

/** Holds the capture callback that the merged CallbackTask's kind 0 hands a completed capture to. */
class CaptureCallbackHolder(val callback: CameraCaptureSession.CaptureCallback)
