// Stand-in for the video SDK's external video source (API type, not in the tree).
package us.zoom.sdk;

import java.util.List;

public interface ZoomVideoSDKVideoSource {
    void onInitialize(ZoomVideoSDKVideoSender sender, List<ZoomVideoSDKVideoCapability> supportCapabilityList, ZoomVideoSDKVideoCapability suggestCapability);

    void onPropertyChange(List<ZoomVideoSDKVideoCapability> supportCapabilityList, ZoomVideoSDKVideoCapability suggestCapability);

    void onStartSend();

    void onStopSend();

    void onUninitialized();
}
