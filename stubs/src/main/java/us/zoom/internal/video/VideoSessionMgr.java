// Stand-in for the video SDK's video session (not in the tree): the device's cameras, front first.
package us.zoom.internal.video;

import us.zoom.internal.SDKEngine;

public class VideoSessionMgr {
    private int rotation;

    public String getDefaultDevice() {
        return SDKEngine.cameraId;
    }

    public String getDefaultCameraToUse() {
        return SDKEngine.cameraId;
    }

    public boolean switchCamera() {
        return SDKEngine.switchCamera();
    }

    public boolean switchCameraWithId(String id) {
        if (id == null) return false;
        SDKEngine.cameraId = id;
        return true;
    }

    public boolean rotateDevice(int rotation, long handle) {
        this.rotation = rotation;
        return true;
    }

    public int getCurrentRotation() {
        return rotation;
    }

    public void onMyVideoStarted() {
    }
}
