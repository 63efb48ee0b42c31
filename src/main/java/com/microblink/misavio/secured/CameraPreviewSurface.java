/*
 * Supplies the camera preview output surface from either a SurfaceView holder or a TextureView
 * texture, and tells the owning camera context when the preview is ready. The holder callback
 * records the holder and forces its buffer to the chosen preview size, while the texture listener
 * stores the texture through tasks run on the shared executor. getSurface prefers the holder and
 * otherwise wraps the texture, so one of the two must be present, and a preview size set, before
 * it is called.
 */
package com.microblink.misavio.secured;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import camera.PreviewSize;
import app.camera4.SurfaceCallbacks;
import camera.TaskExecutor;

@TargetApi(21)
public class CameraPreviewSurface implements SurfaceCallbacks
{
    public interface PreviewCallbacks
    {
    }

    /**
     * Runs the surface-ready notification and the texture tasks; setPreviewSize takes its own
     * executor instead.
     */
    public TaskExecutor executor;
    /**
     * Must be a DeviceSelectionContext.Callbacks, since the surface-ready paths cast it to reach
     * the owner and any other type fails there with ClassCastException.
     */
    public PreviewCallbacks cameraController;
    public SurfaceHolder holder = null;
    public PreviewSize previewSize;
    public boolean fixedSizeApplied = false;
    public SurfaceTexture surfaceTexture = null;
    public SurfaceHolder.Callback holderCallback = new SurfaceHolder.Callback()
    {
        @Override
        public void surfaceCreated(SurfaceHolder holder)
        {
            CameraPreviewSurface.this.holder = holder;
            if (CameraPreviewSurface.this.previewSize != null)
                holder.setFixedSize(CameraPreviewSurface.this.previewSize.width, CameraPreviewSurface.this.previewSize.height);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
        {
            final PreviewSize size = CameraPreviewSurface.this.previewSize;
            // Readiness is reported only once the surface reports exactly the preview size: with a
            // 1280x720 preview, a change to 1920x1080 is ignored, and a later change to 1280x720
            // applies the fixed size, sets the flag and posts the notification.
            if (size != null && size.width == width && size.height == height && CameraPreviewSurface.this.holder != null)
            {
                CameraPreviewSurface.this.holder.setFixedSize(size.width, size.height);
                CameraPreviewSurface.this.fixedSizeApplied = true;
                CameraPreviewSurface.this.executor.execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        DeviceSelectionContext.onSurfaceReady(((DeviceSelectionContext.Callbacks) CameraPreviewSurface.this.cameraController).owner);
                    }
                });
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder)
        {
            // Unregisters this callback and forgets the holder, so getSurface falls back to the
            // texture path afterwards.
            if (CameraPreviewSurface.this.holder != null)
            {
                CameraPreviewSurface.this.holder.removeCallback(this);
                CameraPreviewSurface.this.holder = null;
            }
        }
    };
    public TextureView.SurfaceTextureListener textureListener = new PreviewTextureListener(this);

    public CameraPreviewSurface(TaskExecutor taskExecutor, PreviewCallbacks previewCallbacks)
    {
        this.executor = taskExecutor;
        this.cameraController = previewCallbacks;
    }

    @Override
    public SurfaceHolder.Callback getSurfaceCallback()
    {
        return this.holderCallback;
    }

    @Override
    public TextureView.SurfaceTextureListener getTextureListener()
    {
        return this.textureListener;
    }

    public Surface getSurface()
    {
        Surface surface;
        SurfaceHolder surfaceHolder = this.holder;
        if (surfaceHolder != null)
        {
            surface = surfaceHolder.getSurface();
        }
        else
        {
            // On the texture path the default buffer is sized to the preview before wrapping; a
            // missing texture or preview size here throws NullPointerException.
            SurfaceTexture surfaceTexture = this.surfaceTexture;
            PreviewSize previewSize = this.previewSize;
            surfaceTexture.setDefaultBufferSize(previewSize.width, previewSize.height);
            surface = new Surface(this.surfaceTexture);
        }
        return surface;
    }

    public void setPreviewSize(PreviewSize previewSize, TaskExecutor taskExecutor)
    {
        this.previewSize = previewSize;
        if (this.holder != null)
        {
            // The task reads the holder and size again when it runs, because surfaceDestroyed may
            // have cleared the holder in the meantime.
            taskExecutor.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    SurfaceHolder surfaceHolder = CameraPreviewSurface.this.holder;
                    if (surfaceHolder != null)
                    {
                        PreviewSize previewSize = CameraPreviewSurface.this.previewSize;
                        surfaceHolder.setFixedSize(previewSize.width, previewSize.height);
                    }
                }
            });
        }
    }
}
