/*
 * Runs microphone and speaker tests through the conference's audio test helper and returns its int
 * codes. After a successful start or playback, it asks the audio session manager to check the
 * loudspeaker. startMicTest checks runtime permissions before anything else, and every method
 * returns 3 when there is no conference.
 */
package us.zoom.sdk;

import android.Manifest;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;

import us.zoom.androidlib.util.SdkLog;
import us.zoom.internal.RTCConference;
import us.zoom.internal.SDKApplication;

class ZoomVideoSDKTestAudioDeviceHelperImpl implements ZoomVideoSDKTestAudioDeviceHelper {

    private static final String TAG = "ZoomVideoSDKTestAudioDeviceHelper";

    public ZoomVideoSDKTestAudioDeviceHelperImpl() {
    }

    @Override
    public int playMicTest() {
        if (RTCConference.getInstance() == null) {
            SdkLog.error(TAG, "playMicTestRecording fail for null conference");
            return 3;
        }
        int ret = RTCConference.getInstance().getAudioTestHelper().playMicTestRecording();
        if(0==ret) {
            RTCConference.getInstance().getConfSessionHelper().getAudioSessionMgr().checkOpenLoudSpeaker();
        }
        return ret;


    }

    @Override
    public int startMicTest() {
        ContextWrapper c = SDKApplication.getInstance();
        int build = android.os.Build.VERSION.SDK_INT;

        if (c.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            SdkLog.error(TAG, "startMicTestRecording permission RECORD_AUDIO fail");
            return 9001;
        }

        if (Build.VERSION_CODES.S <= build) {
            if (c.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                SdkLog.error(TAG, "startMicTestRecording permission READ_PHONE_STATE fail");
                return 9002;
            }
            if (c.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                SdkLog.error(TAG, "startMicTestRecording permission BLUETOOTH_CONNECT fail");
                return 9003;
            }
        }

        if (RTCConference.getInstance() == null) {
            SdkLog.error(TAG, "startMicTestRecording fail for null conference");
            return 3;
        }
        int ret = RTCConference.getInstance().getAudioTestHelper().startMicTestRecording();
        if(0==ret) {
            RTCConference.getInstance().getConfSessionHelper().getAudioSessionMgr().checkOpenLoudSpeaker();
        }
        return ret;
    }

    @Override
    public int startSpeakerTest() {
        if (RTCConference.getInstance() == null) {
            SdkLog.error(TAG, "startSpeakerTest fail for null conference");
            return 3;
        }

        int ret = RTCConference.getInstance().getAudioTestHelper().startSpeakerTest();

        if(0==ret) {
            RTCConference.getInstance().getConfSessionHelper().getAudioSessionMgr().checkOpenLoudSpeaker();
        }
        return ret;
    }

    @Override
    public int stopMicTest() {
        if (RTCConference.getInstance() == null) {
            SdkLog.error(TAG, "stopMicTestRecording fail for null conference");
            return 3;
        }

        return RTCConference.getInstance().getAudioTestHelper().stopMicTestRecording();
    }

    @Override
    public int stopSpeakerTest() {
        if (RTCConference.getInstance() == null) {
            SdkLog.error(TAG, "stopSpeakerTest fail for null conference");
            return 3;
        }

        return RTCConference.getInstance().getAudioTestHelper().stopSpeakerTest();
    }
}
