// Stand-in for the video SDK's video pre-processor (API type, not in the tree).
package us.zoom.sdk;

public interface ZoomVideoSDKVideoSourcePreProcessor {
    void onPreProcessRawData(ZoomVideoSDKPreProcessRawData rawData);
}
