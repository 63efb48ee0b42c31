// Stand-in for the video SDK's recording helper (not in the tree): recording can start in a session.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKRecordingHelper;

public class ZoomVideoSDKRecordingHelperImpl implements ZoomVideoSDKRecordingHelper {
    @Override
    public int canStartRecording() {
        return SDKEngine.inConference ? 0 : 1;
    }
}
