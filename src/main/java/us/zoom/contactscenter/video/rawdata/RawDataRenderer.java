package us.zoom.contactscenter.video.rawdata;

import us.zoom.sdk.ZoomVideoSDKVideoRawData;

/**
 * Draws a user's raw video stream. The SDK hands each frame over on its own thread; the step
 * posted for it ({@link #onFrame}) makes that frame the one to draw.
 */
public class RawDataRenderer {
    /** The frame to draw: the last one handed over, or null before the first. */
    public ZoomVideoSDKVideoRawData frame;

    public static void onFrame(RawDataRenderer renderer, ZoomVideoSDKVideoRawData rawData) {
        renderer.frame = rawData;
    }
}
