package us.zoom.sdk;

import java.nio.ByteBuffer;

import us.zoom.androidlib.util.Logger;
import us.zoom.internal.RTCConference;

public class ZoomVideoSDKAudioRawDataSender {
    private long handle;

    public ZoomVideoSDKAudioRawDataSender(long handle) {
        this.handle = handle;
    }

    /**
     * Send audio data to other participants.
     * @param data The audio pcm data buffer.
     * @param sampleRate The sample rate of the audio data.
     * @param channelType The audio channel type.
     * @return The error code, 0 on success.
     */
    public int send(ByteBuffer data, int sampleRate, int channelType) {
        RTCConference conf = RTCConference.getInstance();
        if (conf == null) {
            Logger.error(ZoomVideoSDKAudioRawDataSender.class.getSimpleName(),
                    "send fail for null conference");
            // Returned as is, not shifted, so callers get 3 when there is no conference but 6000
            // plus the code when the helper fails.
            return 3;
        }
        return offsetErrorCode(conf.getAudioRawDataHelper().send(data, sampleRate, channelType, handle));
    }

    /**
     * Shifts non-zero error codes by 6000.
     */
    private int offsetErrorCode(int errorCode) {
        // Zero means success and passes through; any other code moves up, e.g. 2 becomes 6002.
        if (errorCode == 0) {
            return errorCode;
        } else {
            return errorCode + 6000;
        }
    }

}
