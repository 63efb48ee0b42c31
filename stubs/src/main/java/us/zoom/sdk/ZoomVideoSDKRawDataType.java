// Stand-in for the video SDK's raw data type (API type, not in the tree).
package us.zoom.sdk;

public enum ZoomVideoSDKRawDataType {
    RAW_DATA_TYPE_VIDEO,
    RAW_DATA_TYPE_SHARE
}
