// Stand-in for the video SDK's ZoomVideoSDKVideoHelper (API type), which the tree does not hold; the SDK's meeting engine
// is not rebuilt, so this carries only what the contact-centre module uses.
package us.zoom.sdk;

import java.util.List;

public interface ZoomVideoSDKVideoHelper {
    int startVideoCanvasPreview(ZoomVideoSDKVideoView view, ZoomVideoSDKVideoAspect aspect);
    int stopVideoCanvasPreview(ZoomVideoSDKVideoView view);
    int mirrorMyVideo(boolean enable);
    boolean isMirrorMyVideoEnabled();
    int startVideo();
    int stopVideo();
    boolean switchCamera();
    boolean rotateMyVideo(int rotation);
    int getNumberOfCameras();

    List<ZoomVideoSDKCameraDevice> getCameraList();

    boolean enableOriginalAspectRatio(boolean enable);

    boolean isOriginalAspectRatioEnabled();

    boolean switchCamera(ZoomVideoSDKCameraDevice device);

    int setVideoQualityPreference(ZoomVideoSDKVideoPreferenceSetting setting);

    int startVideoPreview(ZoomVideoSDKRawDataPipeDelegate delegate);

    int stopVideoPreview(ZoomVideoSDKRawDataPipeDelegate delegate);
}
