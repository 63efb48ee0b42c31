/*
 * Implements the SDK's video controls as thin adapters over the RTCConference singleton. Each call
 * fetches the conference and the helper it needs (the video helper, the raw-data helper or the
 * session's video manager). When either is missing, it logs and returns a fallback value;
 * otherwise it forwards the request. Camera switches reapply the last rotation that rotateMyVideo
 * stored and, on success, re-enable virtual background through a reflective call. Preview methods
 * go through the local user's video canvas or raw-data pipe instead of the conference helpers.
 */
package us.zoom.sdk;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.Logger;
import us.zoom.internal.RTCConfSessionHelper;
import us.zoom.internal.RTCConfVideoHelper;
import us.zoom.internal.RTCConference;
import us.zoom.internal.RTCVideoRawDataHelper;
import us.zoom.internal.ZoomVideoSDKVBHelperFactory;
import us.zoom.internal.video.MediaDevice;
import us.zoom.internal.video.VideoSessionMgr;

class VideoHelperImpl implements ZoomVideoSDKVideoHelper {
    private static final String logTag = "ZoomVideoSDKVideoHelperImpl";

    /**
     * Last rotation the video helper accepted. It starts at 0 and changes only when rotateMyVideo
     * succeeds, so both camera switches can reapply it to the new camera.
     */
    private int rotation;

    public VideoHelperImpl() {
    }

    @Override
    public List<ZoomVideoSDKCameraDevice> getCameraList() {
        // Every method repeats this lookup instead of caching it, so each call acts on whatever
        // conference instance exists at that moment.
        RTCConference rtcConference = RTCConference.getInstance();
        if (rtcConference == null) {
            Logger.logError(logTag, "getCameraList fail for null conference");
            // Null, not an empty list, marks failure here, so callers must null-check. A
            // successful lookup with no devices still yields an empty list.
            return null;
        }
        RTCConfVideoHelper lRTCConfVideoHelper = rtcConference.getConfVideoHelper();
        if (lRTCConfVideoHelper == null) {
            Logger.logError(logTag, "getCameraList fail for null videoHelper");
            return null;
        }
        List<MediaDevice> mediaDeviceList = lRTCConfVideoHelper.getCamList();
        if (mediaDeviceList == null) {
            Logger.logError(logTag, "getCameraList fail for null list");
            return null;
        }
        // Copies each MediaDevice's id and name, in order, into a newly built public camera
        // object. The caller gets a fresh list on every call.
        List<ZoomVideoSDKCameraDevice> cameraList = new ArrayList<>(mediaDeviceList.size());
        for (MediaDevice item : mediaDeviceList) {
            ZoomVideoSDKCameraDevice cameraDevice = new ZoomVideoSDKCameraDevice(item.getDeviceId(), item.getDeviceName());
            cameraList.add(cameraDevice);
        }
        return cameraList;
    }

    @Override
    public int getNumberOfCameras() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (rtcConference == null) {
            Logger.logError(logTag, "getNumberOfCameras fail for null conference");
            // A failed lookup returns 0, the same value as a device that has no cameras, so
            // callers cannot tell the two apart from the result.
            return 0;
        }
        RTCConfVideoHelper lRTCConfVideoHelper = rtcConference.getConfVideoHelper();
        if (lRTCConfVideoHelper == null) {
            Logger.logError(logTag, "getNumberOfCameras fail for null videoHelper");
            return 0;
        }
        return lRTCConfVideoHelper.getNumberOfCameras();
    }

    @Override
    public boolean isOriginalAspectRatioEnabled() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (rtcConference == null) {
            Logger.logError(logTag, "isAlwaysUseOriginalSize fail for null conference");
            return false;
        }
        RTCConfVideoHelper lRTCConfVideoHelper = rtcConference.getConfVideoHelper();
        if (lRTCConfVideoHelper == null) {
            Logger.logError(logTag, "isAlwaysUseOriginalSize fail for null videoHelper");
            return false;
        }
        return lRTCConfVideoHelper.isAlwaysUseOriginalSize();
    }

    @Override
    public boolean enableOriginalAspectRatio(boolean enable) {
        RTCConference rtcConference = RTCConference.getInstance();
        if (rtcConference == null) {
            Logger.logError(logTag, "setOriginalAspectRatio fail for null conference");
            return false;
        }
        RTCConfVideoHelper lRTCConfVideoHelper = rtcConference.getConfVideoHelper();
        if (lRTCConfVideoHelper == null) {
            Logger.logError(logTag, "setOriginalAspectRatio fail for null videoHelper");
            return false;
        }
        return lRTCConfVideoHelper.setAlwaysUseOriginal(enable);
    }

    @Override
    public boolean isMirrorMyVideoEnabled() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (rtcConference == null) {
            Logger.logError(logTag, "setOriginalAspectRatio fail for null conference");
            return false;
        }
        RTCConfVideoHelper lRTCConfVideoHelper = rtcConference.getConfVideoHelper();
        if (lRTCConfVideoHelper == null) {
            Logger.logError(logTag, "setOriginalAspectRatio fail for null videoHelper");
            return false;
        }
        return lRTCConfVideoHelper.isVideoMirrorEffectEnabled();
    }

    @Override
    public int mirrorMyVideo(boolean mirror) {
        RTCConference rtcConference = RTCConference.getInstance();
        if (rtcConference == null) {
            Logger.logError(logTag, "setOriginalAspectRatio fail for null conference");
            // Failure paths here return the int code 3; success returns whatever enableVideoMirror
            // reports.
            return 3;
        }
        RTCConfVideoHelper lRTCConfVideoHelper = rtcConference.getConfVideoHelper();
        if (lRTCConfVideoHelper == null) {
            Logger.logError(logTag, "setOriginalAspectRatio fail for null videoHelper");
            return 3;
        }
        return lRTCConfVideoHelper.enableVideoMirror(mirror);
    }

    @Override
    public boolean rotateMyVideo(int rotation) {
        RTCConference rtcConference = RTCConference.getInstance();
        if (rtcConference == null) {
            Logger.logError(logTag, "rotateMyVideo fail for null conference");
            return false;
        }
        RTCConfVideoHelper lRTCConfVideoHelper = rtcConference.getConfVideoHelper();
        if (lRTCConfVideoHelper == null) {
            Logger.logError(logTag, "rotateMyVideo fail for null videoHelper");
            return false;
        }
        // Only a successful rotation is remembered. A rejected value leaves the previous rotation
        // in the field for later camera switches.
        boolean res = lRTCConfVideoHelper.rotateMyVideo(rotation);
        if (res) {
            this.rotation = rotation;
        }
        return res;
    }

    @Override
    public int setVideoQualityPreference(ZoomVideoSDKVideoPreferenceSetting setting) {
        // A null setting is rejected with 7 before the conference is even consulted.
        if (setting == null) {
            return 7;
        }

        // Maps the public mode enum to the helper's int mode: Sharpness becomes 1, Smoothness 2
        // and Custom 3. Any other mode falls to 0.
        int mode;
        switch (setting.mode) {
            case ZoomVideoSDKVideoPreferenceMode_Sharpness:
                mode = 1;
                break;
            case ZoomVideoSDKVideoPreferenceMode_Smoothness:
                mode = 2;
                break;
            case ZoomVideoSDKVideoPreferenceMode_Custom:
                mode = 3;
                break;
            default:
                mode = 0;
                break;
        }
        RTCConference rtcConference = RTCConference.getInstance();
        if (rtcConference == null) {
            Logger.logError(logTag, "setVideoQualityPreference fail for null conference");
            return 3;
        }

        // Quality preference goes through the raw-data helper, not the video helper. The
        // frame-rate bounds are passed on unchanged from the setting.
        RTCVideoRawDataHelper lRTCVideoRawDataHelper = rtcConference.getVideoRawDataHelper();
        if (lRTCVideoRawDataHelper == null) {
            Logger.logError(logTag, "setVideoQualityPreference fail for null videoRawDataHelper");
            return 3;
        }
        return lRTCVideoRawDataHelper.setVideoQualityPreference(mode, setting.minimumFrameRate, setting.maximumFrameRate);
    }

    @Override
    public boolean switchCamera() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (rtcConference == null) {
            Logger.logError(logTag, "switchCamera fail for null conference");
            return false;
        }
        RTCConfSessionHelper sessionHelper = rtcConference.getConfSessionHelper();
        if (sessionHelper == null) {
            Logger.logError(logTag, "switchCamera fail for null sessionHelper");
            return false;
        }
        VideoSessionMgr videoMgr = sessionHelper.getVideoSessionMgr();
        if (videoMgr == null) {
            Logger.logError(logTag, "switchCamera fail for null videoMgr");
            return false;
        }
        // The stored rotation is reapplied whether or not the switch succeeded. Before any
        // successful rotateMyVideo it passes 0. Because this goes through rotateMyVideo, a
        // successful reapply writes the same value back into the field.
        boolean r = videoMgr.switchCamera();
        rotateMyVideo(rotation);
        if (r) {
            // Virtual background is re-enabled only after a successful switch.
            enableVirtualBackground();
        }

        return r;
    }

    /**
     * Calls the static, no-argument enableVB on ZoomVideoSDKVBHelperFactory by name at run time
     * rather than directly. Any failure is only logged, so a camera switch never fails because of
     * this step.
     */
    private void enableVirtualBackground() {
        //enableVB in VB msdk
        try {
            Class<?> ZoomVideoSDKVBHelperFactoryClass = ZoomVideoSDKVBHelperFactory.class;
            // getMethod finds only public methods. invoke with a null target works only for a
            // static method; otherwise it throws, and that exception is caught below.
            Method enableVBMethod = ZoomVideoSDKVBHelperFactoryClass.getMethod("enableVB");
            enableVBMethod.invoke(null);
        } catch (Exception e) {
            Logger.logError(logTag, "enableVB fail");
        }
    }

    @Override
    public boolean switchCamera(ZoomVideoSDKCameraDevice device) {
        // Rejects a missing device, and a device whose id is null or empty, before touching the
        // conference.
        if (device == null || TextUtils.isEmpty(device.getDeviceId())) {
            Logger.logError(logTag, "switchCamera device fail for null camera device");
            return false;
        }
        RTCConference rtcConference = RTCConference.getInstance();
        if (rtcConference == null) {
            Logger.logError(logTag, "switchCamera device fail for null conference");
            return false;
        }
        RTCConfSessionHelper sessionHelper = rtcConference.getConfSessionHelper();
        if (sessionHelper == null) {
            Logger.logError(logTag, "switchCamera device fail for null sessionHelper");
            return false;
        }
        VideoSessionMgr videoMgr = sessionHelper.getVideoSessionMgr();
        if (videoMgr == null) {
            Logger.logError(logTag, "switchCamera device fail for null videoMgr");
            return false;
        }
        // Same sequence as the no-argument switch, but targets the given device id, such as one
        // returned by getCameraList.
        boolean r = videoMgr.switchCameraWithId(device.getDeviceId());
        rotateMyVideo(rotation);
        if (r) {
            enableVirtualBackground();
        }
        return r;
    }

    @Override
    public int startVideo() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (rtcConference == null) {
            Logger.logError(logTag, "startVideo fail for null conference");
            return 3;
        }
        RTCConfVideoHelper lRTCConfVideoHelper = rtcConference.getConfVideoHelper();
        if (lRTCConfVideoHelper == null) {
            Logger.logError(logTag, "startVideo fail for null videoHelper");
            return 3;
        }
        // Starting and stopping local video map to the helper's startSend and stopSend. Their int
        // result is returned unchanged.
        return lRTCConfVideoHelper.startSend();
    }

    @Override
    public int stopVideo() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (rtcConference == null) {
            Logger.logError(logTag, "stopVideo fail for null conference");
            return 3;
        }
        RTCConfVideoHelper lRTCConfVideoHelper = rtcConference.getConfVideoHelper();
        if (lRTCConfVideoHelper == null) {
            Logger.logError(logTag, "stopVideo fail for null videoHelper");
            return 3;
        }
        return lRTCConfVideoHelper.stopSend();
    }

    @Override
    public int startVideoCanvasPreview(ZoomVideoSDKVideoView view, ZoomVideoSDKVideoAspect videoAspect) {
        // A null view returns 1 before any session lookup.
        if (view == null) {
            return 1;
        }

        // Preview subscribes the view to the local user's own video canvas, so it needs a session
        // with a resolved self user. Without one the code 2001 is returned.
        ZoomVideoSDKUser myself = ZoomVideoSDK.getInstance().getSession().getMySelf();
        if (myself == null) {
            return 2001;
        }

        return myself.getVideoCanvas().subscribe(view, videoAspect);
    }

    @Override
    public int stopVideoCanvasPreview(ZoomVideoSDKVideoView view) {
        if (view == null) {
            return 1;
        }

        ZoomVideoSDKUser myself = ZoomVideoSDK.getInstance().getSession().getMySelf();
        if (myself == null) {
            return 2001;
        }

        // Unsubscribes the same view instance that was passed to startVideoCanvasPreview.
        return myself.getVideoCanvas().unSubscribe(view);
    }

    @Override
    public int startVideoPreview(ZoomVideoSDKRawDataPipeDelegate fuc) {
        if (fuc == null) {
            return 1;
        }

        ZoomVideoSDKUser myself = ZoomVideoSDK.getInstance().getSession().getMySelf();
        if (myself == null) {
            return 2001;
        }

        // Raw-data preview always asks the local user's pipe for 1080P, whatever the camera
        // delivers. The delegate receives frames until stopVideoPreview is called with the same
        // object.
        return myself.getVideoPipe().subscribe(ZoomVideoSDKVideoResolution.VideoResolution_1080P, fuc);
    }

    @Override
    public int stopVideoPreview(ZoomVideoSDKRawDataPipeDelegate fuc) {
        if (fuc == null) {
            return 1;
        }

        ZoomVideoSDKUser myself = ZoomVideoSDK.getInstance().getSession().getMySelf();
        if (myself == null) {
            return 2001;
        }

        return myself.getVideoPipe().unSubscribe(fuc);
    }
}
