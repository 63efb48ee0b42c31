// Stand-in for the video SDK's media device (not in the tree): a camera by id and name.
package us.zoom.internal.video;

public class MediaDevice {
    private final String deviceId;
    private final String deviceName;

    public MediaDevice(String deviceId, String deviceName) {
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
