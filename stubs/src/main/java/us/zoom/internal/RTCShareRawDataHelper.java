// Stand-in for the video SDK's raw share helper (not in the tree): the stand-in engine has no raw
// video channel, so subscriptions and sources are taken and no frame comes.
package us.zoom.internal;

import java.nio.ByteBuffer;

public class RTCShareRawDataHelper {
    public int subscribe(int userId, int resolution, long handle) {
        return 0;
    }

    public int unSubscribe(int userId, long handle) {
        return 0;
    }

    public void unSubscribeAll() {
    }

    public int queryByHandle(long handle) {
        return 0;
    }

    public void addRef(long handle) {
    }

    public boolean canAddRef(long handle) {
        return true;
    }

    public int releaseRef(long handle) {
        return 0;
    }

    public boolean isUseVirtualDevice() {
        return false;
    }

    public int rotateCurrentLocalDevice(int rotation) {
        return 0;
    }

    public int sendRawData(long handle, ByteBuffer buffer, int width, int height, int length, int rotation) {
        return 0;
    }

    public int setExternalVideoSource(long handle) {
        return 0;
    }

    public int registerRawDataPreProcessor(long handle) {
        return 0;
    }

    public int unRegisterRawDataPreProcessor(long handle) {
        return 0;
    }

    public void stop() {
    }

    public void stopSendChannel() {
    }

    public void cleanUp() {
    }
}
