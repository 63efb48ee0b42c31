/*
 * Forwards live-stream checks and start and stop calls to the conference's live-stream helper,
 * returning 3 when no conference exists. Only startLiveStream logs that case.
 */
package us.zoom.sdk;

import us.zoom.androidlib.util.Logger;
import us.zoom.internal.RTCConference;

class LiveStreamHelperImpl implements ZoomVideoSDKLiveStreamHelper {

    private static final String TAG = "ZoomVideoSDKLiveStreamHelperImpl";

    public LiveStreamHelperImpl() {
    }

    @Override
    public int canStartLiveStream() {
        RTCConference conf = RTCConference.getInstance();
        if (conf == null) {
            return  3;
        }
        // The helper's int code is returned unchanged, so callers must read it as a status code
        // rather than as a boolean.
        return conf.getConfLiveStreamHelper().canStartLiveStream();
    }

    @Override
    public int startLiveStream(String streamUrl, String streamKey, String broadcastUrl) {
        RTCConference conf = RTCConference.getInstance();
        if (conf == null) {
            Logger.error(TAG, "startLiveStream fail for null conference");
            return 3;
        }
        // The three strings are passed through here without validation.
        return conf.getConfLiveStreamHelper().startLiveStream(streamUrl, streamKey, broadcastUrl);
    }

    @Override
    public int stopLiveStream() {
        RTCConference conf = RTCConference.getInstance();
        if (conf == null) {
            return 3;
        }
        return conf.getConfLiveStreamHelper().stopLiveStream();
    }
}
