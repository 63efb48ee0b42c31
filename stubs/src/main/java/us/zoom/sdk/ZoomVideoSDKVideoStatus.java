// Stand-in for the video SDK's ZoomVideoSDKVideoStatus (API type), which the tree does not hold; the SDK's meeting engine
// is not rebuilt, so this carries only what the contact-centre module uses.
package us.zoom.sdk;

public class ZoomVideoSDKVideoStatus {
    private final boolean on;
    private final boolean hasVideoDevice;

    public ZoomVideoSDKVideoStatus(boolean hasVideoDevice, boolean on) {
        this.on = on;
        this.hasVideoDevice = hasVideoDevice;
    }

    public boolean isOn() {
        return on;
    }

    public boolean isHasVideoDevice() {
        return hasVideoDevice;
    }
}
