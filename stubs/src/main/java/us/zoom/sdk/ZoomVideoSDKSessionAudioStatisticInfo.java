// Stand-in for the video SDK's session audio statistics (API type, not in the tree).
package us.zoom.sdk;

import us.zoom.internal.AudioSessionStatisticInfo;

public class ZoomVideoSDKSessionAudioStatisticInfo {
    public ZoomVideoSDKSessionAudioStatisticInfo(AudioSessionStatisticInfo info) {
    }
}
