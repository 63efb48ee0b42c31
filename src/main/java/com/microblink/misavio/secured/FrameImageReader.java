/*
 * Receives camera frames from an ImageReader and hands them to a FrameProcessor on the executor.
 * configure must run first to create the reader and a frame pool sized to maxImages. Each image is
 * then counted as pending, wrapped in a pooled ImageFrame with flip flags and a running sequence
 * number, and processed, or closed at once when processing is off. Every close goes through
 * imageCallback, which decrements the pending count and closes the reader once it reaches zero
 * after a stop is requested.
 */
package com.microblink.misavio.secured;

import android.annotation.TargetApi;
import android.media.Image;
import android.media.ImageReader;
import android.util.Size;
import android.view.Surface;

import com.microblink.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import camera.ImageQueue;
import app.camera4.ScanController;
import camera.SurfaceConfig;
import camera.TaskExecutor;

@TargetApi(21)
public class FrameImageReader
{

    public TaskExecutor executor;
    public FrameProcessor frameSource;
    public ImageQueue frameQueue;
    public ImageReader imageReader;
    /**
     * Images acquired but not yet closed; incremented on acquire and decremented in imageCallback.
     */
    public AtomicInteger pendingImages = new AtomicInteger(0);
    public AtomicBoolean stopRequested = new AtomicBoolean(false);
    /**
     * Sequence number stored as the frame timestamp, not a clock time; it advances only for frames
     * taken from the pool.
     */
    public long frameCounter = 0;

    public FrameImageReader(TaskExecutor taskExecutor, FrameProcessor frameProcessor) {
        this.frameSource = frameProcessor;
        this.executor = taskExecutor;
    }

    /**
     * Returns null before configure or after release.
     */
    public Surface getSurface()
    {
        ImageReader imageReader = this.imageReader;
        if (imageReader == null)
            return null;
        return imageReader.getSurface();
    }


    /**
     * Closing the reader invalidates its surface; the frame queue is left as it is.
     */
    public void release()
    {
       if (this.imageReader != null)
       {
           this.imageReader.close();
           this.imageReader = null;
       }
    }

    public final void configure(Size size, int format, int maxImages, SurfaceConfig config)
    {
        this.imageReader = ImageReader.newInstance(size.getWidth(), size.getHeight(), format, maxImages);
        this.imageReader.setOnImageAvailableListener(this.imageListener, this.executor.getHandler());
        this.frameQueue = new ImageQueue(maxImages, config);
    }

    public ImageReader.OnImageAvailableListener imageListener = new ImageReader.OnImageAvailableListener()
    {
        @Override
        public void onImageAvailable(ImageReader reader)
        {
            Image image = null;
            try
            {
                image = reader.acquireNextImage();
                if (image == null)
                    return;
                FrameImageReader.this.pendingImages.incrementAndGet();
                if (!FrameImageReader.this.frameSource.isProcessing())
                {
                    FrameImageReader.this.imageCallback.release(image);
                    return;
                }
                // The image and releaser are attached to the pooled frame so whoever finishes the
                // frame closes the image through imageCallback.
                final ImageFrame frame = (ImageFrame) FrameImageReader.this.frameQueue.pool.acquire();
                frame.image = image;
                frame.releaser = FrameImageReader.this.imageCallback;
                frame.flipHorizontal = FrameImageReader.this.frameSource.isFlipHorizontal();
                frame.flipVertical = FrameImageReader.this.frameSource.isFlipVertical();
                frame.timestamp = FrameImageReader.this.frameCounter++;
                FrameImageReader.this.executor.execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Processing state is checked again on the executor because it may have
                        // turned off after the frame was queued; in that case frame.begin is
                        // called instead.
                        if (FrameImageReader.this.frameSource.isProcessing())
                            FrameImageReader.this.frameSource.processFrame(frame);
                        else
                            frame.begin();
                    }
                });
            }
            catch (Exception e)
            {
                Log.error(this, e, "Failed to acquire latest image!");
                // An image acquired before the failure is still closed, keeping the pending count
                // balanced.
                if (image != null)
                    FrameImageReader.this.imageCallback.release(image);
            }
        }
    };

    public interface FrameProcessor
    {

        void processFrame(ScanController scanController);

        boolean isProcessing();

        boolean isFlipHorizontal();

        boolean isFlipVertical();

        void onImageReleased();
    }

    public ImageFrame.ImageReleaser imageCallback = new ImageFrame.ImageReleaser()
    {
        public void release(Image image)
        {
            image.close();
            // With two pending images and a stop requested, the first close leaves one and
            // notifies the processor; the second reaches zero and releases the reader without
            // notifying.
            if (FrameImageReader.this.pendingImages.decrementAndGet() == 0 && FrameImageReader.this.stopRequested.get())
                FrameImageReader.this.release();
            else
                FrameImageReader.this.frameSource.onImageReleased();
        }
    };

}
