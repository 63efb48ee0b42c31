// Stand-in for the video SDK's raw-data receiver (not in the tree): a handle the engine would feed
// frames through; the stand-in engine sends no raw video or audio frames.
package us.zoom.internal;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Each delegate takes the next value of a static counter, starting at 1, as its receive handle,
 * and release sets that handle to 0; the listener callbacks here have empty bodies.
 */
public class RTCVideoRawDataDelegate {
    private static long nextHandle = 1;
    private final RTCVideoRawDataListener listener;
    private long handle = nextHandle++;

    public RTCVideoRawDataDelegate(RTCVideoRawDataListener listener) {
        this.listener = listener;
    }

    public long getRecevHandle() {
        return handle;
    }

    public void release() {
        handle = 0;
    }

    public interface RTCVideoRawDataListener {
    }

    public static class SimpleRTCVideoRawDataListener implements RTCVideoRawDataListener {
        public void onVideoRawDataReceived(ByteBuffer y, ByteBuffer u, ByteBuffer v, boolean isLimitedRange, int width, int height, int rotation, long timestamp) {
        }

        public void onShareRawDataReceived(ByteBuffer y, ByteBuffer u, ByteBuffer v, boolean isLimitedRange, int width, int height, int rotation, long timestamp) {
        }

        public void onSubscribedVideoUserDataOn() {
        }

        public void onSubscribedVideoUserDataOff() {
        }

        public void onSubscribedVideoUserLeft() {
        }

        public void onSubscribedShareUserDataOn() {
        }

        public void onSubscribedShareUserDataOff() {
        }

        public void onSubscribedShareUserLeft() {
        }

        public void onPreProcessRawData(int width, int height, int yStride, int uStride, int vStride, int rotation, boolean isKeyFrame, long timestamp) {
        }

        public void onInitialize(long sender, List<VideoCapabilityItem> supportCapabilityList, VideoCapabilityItem suggestCapability) {
        }

        public void onPropertyChange(List<VideoCapabilityItem> supportCapabilityList, VideoCapabilityItem suggestCapability) {
        }

        public void onStartSend() {
        }

        public void onStopSend() {
        }

        public void onUninitialize() {
        }

        public void onDeviceInitialize(long sender) {
        }

        public void onDeviceUninitialize() {
        }

        public void onStartSendData() {
        }

        public void onStopSendData() {
        }
    }
}
