// Stand-in for the ID-scanner SDK's camera2 device (com.microblink, not served by Maven Central).
// There is no camera device behind it: it holds the capture session's state and request, which
// the SDK's session callbacks fill in, and sends repeating and single captures to the session.
package com.microblink.misavio.secured;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import java.util.concurrent.atomic.AtomicBoolean;

import camera.CameraSettings;
import camera.CaptureListener;
import camera.TaskExecutor;

public class DeviceSelectionContext {
    /** The preview surface's link back to the device. */
    public static class Callbacks implements CameraPreviewSurface.PreviewCallbacks {
        public final DeviceSelectionContext owner;

        public Callbacks(DeviceSelectionContext owner) {
            this.owner = owner;
        }
    }

    /** Sets the autofocus of a request. */
    public static class FocusHandler {
        public void applyFocus(CaptureRequest.Builder builder) {
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        }
    }

    /** Sets the metering of a request: the whole frame. */
    public static class MeteringHandler {
        public void applyMetering(CaptureRequest.Builder builder) {
            builder.set(CaptureRequest.CONTROL_AE_REGIONS, null);
        }
    }

    /** Sets the zoom of a request, 0 (none) to 1 (the most). */
    public static class ZoomHandler {
        public float zoomLevel;

        public void applyZoom(CaptureRequest.Builder builder, float level) {
            zoomLevel = level;
        }
    }

    public final AtomicBoolean busy = new AtomicBoolean(false);
    public final Callbacks callbacks = new Callbacks(this);
    public final CameraStateMachine stateMachine = new CameraStateMachine();
    public final FocusHandler focusHandler = new FocusHandler();
    public final MeteringHandler meteringHandler = new MeteringHandler();
    public final ZoomHandler zoomHandler = new ZoomHandler();
    public final CameraSettings settings = new CameraSettings();
    public final TaskExecutor executor;
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder requestBuilder;
    public CameraCaptureSession.CaptureCallback captureCallback;
    public CaptureListener captureListener;
    public d_2.a_2 eventListener;
    public boolean configuring;
    public boolean sessionConfigured;
    public boolean closed;
    public boolean surfaceReady;

    public DeviceSelectionContext(TaskExecutor executor) {
        this.executor = executor;
    }

    /** The preview surface is there: a camera that is open can start its session. */
    public static void onSurfaceReady(DeviceSelectionContext device) {
        device.surfaceReady = true;
    }

    /** Repeats the request as the preview. */
    public void updatePreview() throws CameraAccessException {
        captureSession.setRepeatingRequest(requestBuilder.build(), captureCallback, executor.getHandler());
    }

    /** Captures one frame with the request. */
    public void captureFrame(CameraCaptureSession.CaptureCallback callback) throws CameraAccessException {
        captureSession.capture(requestBuilder.build(), callback, executor.getHandler());
    }
}
