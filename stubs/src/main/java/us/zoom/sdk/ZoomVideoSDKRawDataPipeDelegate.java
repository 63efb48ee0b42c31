// Stand-in for the video SDK's raw data receiver (API type, not in the tree).
package us.zoom.sdk;

public interface ZoomVideoSDKRawDataPipeDelegate {
    enum RawDataStatus {
        RawData_On,
        RawData_Off
    }

    void onRawDataFrameReceived(ZoomVideoSDKVideoRawData rawData);

    void onRawDataStatusChanged(RawDataStatus status);
}
