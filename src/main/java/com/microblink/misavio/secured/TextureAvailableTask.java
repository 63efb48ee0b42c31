/*
 * Records a newly available preview texture on the CameraPreviewSurface when run on the executor,
 * so later getSurface calls can wrap it.
 */
package com.microblink.misavio.secured;

import android.graphics.SurfaceTexture;

public class TextureAvailableTask implements Runnable
{
    public final PreviewTextureListener owner;
    public final SurfaceTexture texture;

    public TextureAvailableTask(PreviewTextureListener listener, SurfaceTexture texture)
    {
        this.owner = listener;
        this.texture = texture;
    }

    @Override
    public void run()
    {
        this.owner.surface.surfaceTexture = this.texture;
    }
}
