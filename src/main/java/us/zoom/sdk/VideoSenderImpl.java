/*
 * Pushes caller video frames to native code through a handle fixed at construction. The
 * constructor registers a listener that sets the handle to zero and unregisters itself when the
 * meeting module unloads. After that, sendVideoFrame only logs and returns.
 */
package us.zoom.sdk;

import java.nio.ByteBuffer;

import us.zoom.androidlib.util.Logger;
import us.zoom.internal.RTCConference;
import us.zoom.internal.RTCConferenceEventUI;

class VideoSenderImpl implements ZoomVideoSDKVideoSender {

    private static final String TAG = "ZoomVideoSDKRawDataSenderImpl";

    /**
     * sendVideoFrame treats -1 and 0 the same way, as no usable handle.
     */
    private long nativeHandle = -1;

    public VideoSenderImpl(long handle) {
        nativeHandle = handle;
        RTCConferenceEventUI.getInstance().addListener(conferenceEventListener);
    }

    public RTCConferenceEventUI.SimpleRTCConferenceEventUIListener conferenceEventListener = new RTCConferenceEventUI.SimpleRTCConferenceEventUIListener() {
        @Override
        public void onPrepareUnloadMeetingModule() {
            nativeHandle = 0;
            RTCConferenceEventUI.getInstance().removeListener(conferenceEventListener);
        }
    };

    @Override
    public void sendVideoFrame(ByteBuffer bytes, int i, int i1, int i2, int i3) {
        if (nativeHandle == -1 || nativeHandle == 0 || bytes == null) {
            Logger.error(TAG, "sendVideoFrame fail for null param");
            return;
        }
        // native side needs a direct buffer
        ByteBuffer byteBuffer = bytes;
        if (!bytes.isDirect()) {
            // The direct copy is sized by i2, so the source's remaining bytes must not exceed i2
            // or put throws BufferOverflowException. put also advances the source buffer's
            // position.
            byteBuffer = ByteBuffer.allocateDirect(i2);
            byteBuffer.put(bytes);
        }
        // The four int arguments are passed through unchanged alongside the handle.
        RTCConference.getInstance().getVideoRawDataHelper().sendRawData(nativeHandle, byteBuffer, i, i1, i2, i3);
    }
}
