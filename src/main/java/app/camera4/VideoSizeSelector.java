/*
 * Picks a video camera size from the inherited supportedSizes by VideoResolutionPreset: DEFAULT
 * first tries findDefaultSize, MAX_AVAILABLE takes the largest size whose width divides by 4, and
 * every other case goes to findBestSize with a 16:9 ratio and an area built from the preset.
 * computeCost scores a candidate, lower meaning closer to the target.
 */
package app.camera4;

import android.content.Context;
import android.hardware.Camera;

import com.microblink.hardware.camera.CameraType;
import com.microblink.hardware.camera.VideoResolutionPreset;

import java.util.Iterator;
import java.util.List;

public class VideoSizeSelector extends CameraSizeSelector {
    public VideoResolutionPreset resolutionPreset;

    @Override
    public void onReset() {
    }

    public VideoSizeSelector(Camera camera, int i, Context context, VideoResolutionPreset videoResolutionPreset) {
        super(camera, i, context);
        this.resolutionPreset = videoResolutionPreset;
    }

    @Override
    public double computeCost(Camera.Size size, double aspectRatio, long area, CameraType cameraType) {
        // Unsupported sizes cost infinity, so any supported size ranks ahead. Example: 1280x960
        // against area 921600 and ratio 16/9 costs 400 for area plus about 489 for shape, roughly
        // 889; 1280x720 costs 0.
        if (!isSizeSupported(size, cameraType)) {
            return Double.POSITIVE_INFINITY;
        }
        double areaCost = Math.abs((double) size.width * size.height / area - 1.0d) * 1200.0d;
        double width = size.width;
        double height = size.height;
        return areaCost + (Math.abs((width / height) - aspectRatio) * 1100.0d);
    }

    @Override
    public Camera.Size chooseSize(int width, int height, CameraType cameraType) {
        List<Camera.Size> list = this.supportedSizes;
        if (list == null) {
            return null;
        }
        Camera.Size size = null;
        if (this.resolutionPreset == VideoResolutionPreset.VIDEO_RESOLUTION_DEFAULT) {
            Camera.Size defaultSize = findDefaultSize(cameraType);
            // A null default falls through; DEFAULT is not MAX_AVAILABLE, so it ends in
            // findBestSize.
            if (defaultSize != null) {
                return defaultSize;
            }
        }
        VideoResolutionPreset videoResolutionPreset = this.resolutionPreset;
        if (videoResolutionPreset == VideoResolutionPreset.VIDEO_RESOLUTION_MAX_AVAILABLE) {
            // Largest size whose width is a multiple of 4.
            Iterator<Camera.Size> iterator = list.iterator();
            // Strict comparison keeps the first of equal-area sizes; with no width divisible by 4,
            // null is returned.
            long largestArea = 0;
            while (iterator.hasNext()) {
                Camera.Size candidate = iterator.next();
                if (candidate.width % 4 == 0) {
                    long candidateWidth = (long) candidate.width;
                    long candidateHeight = (long) candidate.height;
                    if (candidateWidth * candidateHeight > largestArea) {
                        largestArea = candidateWidth * candidateHeight;
                        size = candidate;
                    }
                }
            }
            return size;
        }
        // With a preset value of 720, the target area is round(1280.0) * 720 = 921600.
        return findBestSize(list, 1.7777777777777777d, ((long) Math.round(videoResolutionPreset.a * 1.7777777777777777d)) * ((long) this.resolutionPreset.a), cameraType);
    }
}
