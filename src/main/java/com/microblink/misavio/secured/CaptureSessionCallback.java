/*
 * Reacts to the outcome of configuring a camera capture session for a DeviceSelectionContext. On
 * failure it clears the session and both flags, resets the state machine and reports an error. On
 * success it stores the session and, if the camera is open and active, fills the request builder
 * with control, focus, exposure, white balance, metering and zoom settings, starts the preview and
 * queues the first captures.
 */
package com.microblink.misavio.secured;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import com.microblink.util.Log;

import camera.CameraSettings;
import camera.CaptureListener;
import camera.CameraEventHandler;

public class CaptureSessionCallback extends CameraCaptureSession.StateCallback
{
    public final DeviceSelectionContext camera;

    public CaptureSessionCallback(DeviceSelectionContext camera)
    {
        super();
        this.camera = camera;
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session)
    {
        // Both flags are cleared so the context is treated neither as mid-configuration nor as
        // ready.
        DeviceSelectionContext camera = this.camera;
        camera.captureSession = null;
        camera.stateMachine.reset();
        this.camera.configuring = false;
        this.camera.sessionConfigured = false;
        CameraEventHandler eventHandler = (CameraEventHandler) this.camera.eventListener;
        eventHandler.d(new RuntimeException("Failed to configure camera capture session"));
    }

    @Override
    public void onConfigured(CameraCaptureSession session)
    {
        DeviceSelectionContext camera = this.camera;
        // A session that finishes configuring after the camera was closed is dropped without being
        // stored.
        if (camera.closed)
            return;
        camera.captureSession = session;
        camera.configuring = false;
        camera.sessionConfigured = true;
        CameraStateMachine machine = camera.stateMachine;
        // The session stays stored, but capturing starts only while the state machine is open and
        // in ACTIVE.
        if (!(machine.isOpen() && machine.state == CameraStateMachine.CameraState.ACTIVE) || camera.captureSession == null)
            return;
        try
        {
            camera.requestBuilder.set(CaptureRequest.CONTROL_MODE, 1);
            camera.focusHandler.applyFocus(camera.requestBuilder);
            camera.requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, 1);
            camera.requestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, 1);
            camera.meteringHandler.applyMetering(camera.requestBuilder);
            CameraSettings settings = camera.settings;
            // A zoom level of exactly 0 with default zoom enabled becomes 0.2, and this is written
            // back into the shared settings, so later sessions start from 0.2 instead of 0.
            if (settings.useDefaultZoom && settings.zoomLevel == 0.0F)
                settings.zoomLevel = 0.2F;
            camera.zoomHandler.applyZoom(camera.requestBuilder, settings.zoomLevel);
            camera.updatePreview();
            CaptureListener listener = camera.captureListener;
            if (listener != null)
                listener.onCaptureStarted();
            // Three single captures are queued with the same callback after the preview is
            // started.
            for (int i = 0; i < 3; i++)
            {
                camera.captureFrame(camera.captureCallback);
            }
        }
        catch (CameraAccessException e)
        {
            // Both failure kinds are logged and passed to the event handler rather than rethrown.
            Log.error(camera, e, "Failed to start capturing frames");
            ((CameraEventHandler) camera.eventListener).d(e);
        }
        catch (IllegalStateException e)
        {
            Object[] objArr = new Object[0];
            android.util.Log.wtf(Log.tag(camera), Log.format("Camera session was just created and is already invalid?!?", objArr), e);
            ((CameraEventHandler) camera.eventListener).d(e);
        }
    }
}
