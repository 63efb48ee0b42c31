// Stand-in for the video SDK's camera device (API type, not in the tree).
package us.zoom.sdk;

public class ZoomVideoSDKCameraDevice {
    private final String deviceId;
    private final String deviceName;

    public ZoomVideoSDKCameraDevice(String deviceId, String deviceName) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
