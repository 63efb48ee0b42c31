// Stand-in for the video SDK's ZoomVideoSDKRawDataPipe (API type), which the tree does not hold; the SDK's meeting engine
// is not rebuilt, so this carries only what the contact-centre module uses.
package us.zoom.sdk;

public interface ZoomVideoSDKRawDataPipe {
    int subscribe(ZoomVideoSDKVideoResolution resolution, ZoomVideoSDKRawDataPipeDelegate delegate);

    int unSubscribe(ZoomVideoSDKRawDataPipeDelegate delegate);
}
