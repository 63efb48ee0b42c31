/*
 * Stores the resized texture on the CameraPreviewSurface and then notifies the owning camera
 * context that the surface is ready, in that order, so the texture is already stored when the
 * owner is notified.
 */
package com.microblink.misavio.secured;

import android.graphics.SurfaceTexture;

public class TextureSizeChangedTask implements Runnable
{
    public final PreviewTextureListener owner;
    public final SurfaceTexture texture;

    public TextureSizeChangedTask(PreviewTextureListener listener, SurfaceTexture surfaceTexture)
    {

        this.owner = listener;
        this.texture = surfaceTexture;
    }

    @Override
    public void run()
    {
        this.owner.surface.surfaceTexture = this.texture;
        CameraPreviewSurface surface = this.owner.surface;
        DeviceSelectionContext.onSurfaceReady(((DeviceSelectionContext.Callbacks) surface.cameraController).owner);
    }
}
