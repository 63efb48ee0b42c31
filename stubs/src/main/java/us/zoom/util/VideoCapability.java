// Stand-in for the video SDK's encoder capability check (not in the tree): whether the device's
// codecs encode 1080p AVC.
package us.zoom.util;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

public class VideoCapability {
    public static boolean supports1080p() {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) continue;
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_AVC)
                        && info.getCapabilitiesForType(type).getVideoCapabilities().isSizeSupported(1920, 1080)) {
                    return true;
                }
            }
        }
        return false;
    }
}
