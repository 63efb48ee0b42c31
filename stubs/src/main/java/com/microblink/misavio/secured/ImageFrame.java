// Stand-in for the ID-scanner SDK's camera frame (com.microblink, not served by Maven Central): a
// camera2 image on its way to the recognizer, pooled by camera.ImageQueue.
package com.microblink.misavio.secured;

import android.graphics.RectF;
import android.media.Image;
import android.os.SystemClock;

import app.camera4.ScanController;
import camera.ImageQueue;

import com.microblink.hardware.orientation.Orientation;

public class ImageFrame implements ScanController {
    /** Gives an image back to the reader it came from. */
    public interface ImageReleaser {
        void release(Image image);
    }

    private final ImageQueue queue;
    public Image image;
    public ImageReleaser releaser;
    public boolean flipHorizontal;
    public boolean flipVertical;
    public long timestamp;
    public Orientation orientation;
    public RectF roi;
    private long startTime;

    public ImageFrame(ImageQueue queue) {
        this.queue = queue;
    }

    @Override
    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    /** Taken back by the pool: holds no image. */
    @Override
    public void reset() {
        image = null;
        releaser = null;
        roi = null;
    }

    @Override
    public boolean isExpired(long maxAgeMillis) {
        return getElapsed() > maxAgeMillis;
    }

    @Override
    public void setRoi(RectF roi) {
        this.roi = roi;
    }

    /** The frame is done with: its image goes back to the reader and the frame to the pool. */
    @Override
    public void begin() {
        if (image != null && releaser != null) {
            releaser.release(image);
        }
        queue.pool.release(this);
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getElapsed() {
        return SystemClock.elapsedRealtime() - startTime;
    }

    /** No recognizer works on the frame here, so none of it is done. */
    @Override
    public double getProgress() {
        return 0;
    }

    /** Handed out by the pool: its time starts. */
    @Override
    public void finish() {
        startTime = SystemClock.elapsedRealtime();
    }
}
