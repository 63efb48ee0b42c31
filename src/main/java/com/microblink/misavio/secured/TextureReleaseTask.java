/*
 * Releases the stored preview texture and clears the reference when run, so getSurface no longer
 * wraps it; does nothing if no texture is stored.
 */
package com.microblink.misavio.secured;

import android.graphics.SurfaceTexture;

public class TextureReleaseTask implements Runnable
{
    public final PreviewTextureListener owner;

    public TextureReleaseTask(PreviewTextureListener listener)
    {
        this.owner = listener;
    }

    @Override
    public void run()
    {
        SurfaceTexture surfaceTexture = this.owner.surface.surfaceTexture;
        if (surfaceTexture != null)
        {
            surfaceTexture.release();
            this.owner.surface.surfaceTexture = null;
        }
    }
}
