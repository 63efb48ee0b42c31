/*
 * Forwards TextureView texture events to the executor as small tasks that update the
 * CameraPreviewSurface, skipping available and size-change events while the owning camera context
 * reports itself busy.
 */
package com.microblink.misavio.secured;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public class PreviewTextureListener implements TextureView.SurfaceTextureListener
{
    public final CameraPreviewSurface surface;

    public PreviewTextureListener(CameraPreviewSurface cameraPreviewSurface)
    {
        this.surface = cameraPreviewSurface;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height)
    {
        // Events arriving while busy are dropped rather than queued, so this texture is not
        // recorded.
        if (((DeviceSelectionContext.Callbacks) this.surface.cameraController).owner.busy.get())
            return;
        this.surface.executor.execute(new TextureAvailableTask(this, surfaceTexture));
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture)
    {
        // Returning false tells TextureView not to release the texture itself because the queued
        // task does it; with no executor the view releases it.
        boolean result = true;
        if (this.surface.executor != null)
        {
            this.surface.executor.execute(new TextureReleaseTask(this));
            result = false;
        }
        return result;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height)
    {
        if (((DeviceSelectionContext.Callbacks) this.surface.cameraController).owner.busy.get())
            return;
        this.surface.executor.execute(new TextureSizeChangedTask(this, surfaceTexture));
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture)
    {
    }
}
