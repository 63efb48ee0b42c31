/*
 * Keeps the local camera video turned to match how the device is held during a conference. An
 * OrientationEventListener is switched on when the conference is joined and off before the meeting
 * module unloads. It snaps raw sensor angles to 0/90/180/270, maps each to a 0–3 surface index and
 * calls rotateMyVideo. One second later, delayRun re-reads the display's own rotation and rotates
 * again if it differs from lastSurfaceRation. rotateMyVideo turns the surface index into
 * camera-relative degrees through getRotationBySurfaceRotation and getRotation. rotateDevice then
 * turns those degrees back into a 0–3 index for the native video manager, the raw-data helper and
 * SDKVideoUnitMgr.
 */
package us.zoom.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import com.zipow.nydus.NydusUtil;
import com.zipow.nydus.camera.ZMCameraMgr;

import java.util.List;

import us.zoom.androidlib.util.Logger;
import us.zoom.androidlib.utils.StringUtils;
import us.zoom.internal.video.MediaDevice;
import us.zoom.internal.video.SDKVideoUnitMgr;
import us.zoom.internal.video.VideoSessionMgr;

public class RTCConfVideoHelper {
    private static final String TAG = "RTCConfVideoHelper";
    public static final int SSB_MC_VIDEO_ROTATION_ACTION_0 = 0;
    public static final int SSB_MC_VIDEO_ROTATION_ACTION_CLOCK90 = 1;
    public static final int SSB_MC_VIDEO_ROTATION_ACTION_CLOCK180 = 2;
    public static final int SSB_MC_VIDEO_ROTATION_ACTION_ANTI_CLOCK90 = 3;
    /**
     * Bound to the main looper, so delayRun executes on the main thread;
     * onPrepareUnloadMeetingModule removes it from this handler so no recheck fires after unload
     * starts.
     */
    private Handler handler =
            new Handler(Looper.getMainLooper());
    /**
     * Surface index (0–3) last passed to rotateMyVideo, -1 until the first call; delayRun compares
     * the display's rotation with it. It is set before the rotation is attempted, so a
     * rotateDevice that returns false still records the index.
     */
    private int lastSurfaceRation = -1;
    /**
     * Registered by the constructor and removed by RTCConference.cleanUp. It ties the orientation
     * listener's lifetime to the conference: the listener is enabled on join, then disabled with
     * any pending delayRun cancelled before unload.
     */
    public RTCConferenceEventUI.SimpleRTCConferenceEventUIListener eventUIListener =
            new RTCConferenceEventUI.SimpleRTCConferenceEventUIListener() {
                @Override
                public void onConfJoin() {
                    if (mOrientationListener != null) {
                        mOrientationListener.enable();
                    }
                }

                @Override
                public void onPrepareUnloadMeetingModule() {
                    if (mOrientationListener != null) {
                        mOrientationListener.disable();
                    }
                    handler.removeCallbacks(delayRun);
                }
            };

    public RTCConfVideoHelper() {
        RTCConferenceEventUI.getInstance().addListener(this.eventUIListener);
    }

    /**
     * Combines an angle in degrees with the sensor orientation that ZMCameraMgr reports for camera
     * devId. Returns 0 when devId is null or not a non-negative integer, because camId stays -1
     * when parsing fails. The angle is subtracted for front cameras, or for back cameras when
     * NydusUtil reports mirroring, and added otherwise. Example: unmirrored front camera, deg 270,
     * rotation 90 gives (270 - 90 + 360) % 360 = 180; an unmirrored back camera with deg 90 and
     * rotation 90 gives (90 + 90) % 360 = 180.
     */
    private int getRotation(String devId, int rotation) {
        int camId = -1;
        if (devId == null) {
            return 0;
        } else {
            try {
                camId = Integer.parseInt(devId);
            } catch (NumberFormatException e) {
            }

            if (camId < 0) {
                return 0;
            } else {
                int deg = ZMCameraMgr.getOrientation(devId);
                // round the rotation to the nearest multiple of 90 degrees
                int round = (rotation + 45) / 90 * 90;
                if (!NydusUtil.isCameraMirror(camId)) {
                    return ZMCameraMgr.isFrontCamera(devId) ? (deg - round + 360) % 360 : (deg + round) % 360;
                } else {
                    return ZMCameraMgr.isBackCamera(devId) ? (deg - round + 360) % 360 : (deg + round) % 360;
                }
            }
        }
    }

    public int enableVideoMirror(boolean enabled) {
        return this.enableVideoMirrorImpl(enabled);
    }

    public List<MediaDevice> getCamList() {
        return this.getCamListImpl();
    }

    public int getNumberOfCameras() {
        return this.getNumberOfCamerasImpl();
    }

    /**
     * Takes a display surface index 0–3, where anything else gives 0, and returns the degrees to
     * rotate the current camera's video. The camera is the video manager's default device, else
     * its default camera to use. With no video manager, the front camera id is used: an id that
     * fails to parse falls back to "0", while a negative id leaves no device and gives 0.
     */
    public int getRotationBySurfaceRotation(int rotation) {
        if (rotation >= 0 && rotation <= 3) {
            String devId = null;
            VideoSessionMgr videoMgr = RTCConference.getInstance().getConfSessionHelper().getVideoSessionMgr();
            if (videoMgr != null) {
                devId = videoMgr.getDefaultDevice();
                if (StringUtils.isEmptyOrNull(devId)) {
                    devId = videoMgr.getDefaultCameraToUse();
                }
            } else {
                String frontCameraId = ZMCameraMgr.getFrontCameraId();

                int index = 0;
                try {
                    index = Integer.parseInt(frontCameraId);
                } catch (Exception e) {
                }
                if (index >= 0) {
                    devId = String.valueOf(index);
                }
            }

            if (StringUtils.isEmptyOrNull(devId)) {
                return 0;
            } else {
                int actionResult;
                // Indices 1 and 3 swap compared with a plain index × 90: 1 becomes 270 and 3
                // becomes 90, then getRotation adjusts for the camera.
                switch (rotation) {
                    case 0:
                        actionResult = 0;
                        break;
                    case 1:
                        actionResult = 270;
                        break;
                    case 2:
                        actionResult = 180;
                        break;
                    case 3:
                        actionResult = 90;
                        break;
                    default:
                        actionResult = 0;
                }

                return this.getRotation(devId, actionResult);
            }
        } else {
            return 0;
        }
    }

    public boolean isAlwaysUseOriginalSize() {
        return this.isAlwaysUseOriginalSizeImpl();
    }

    public boolean isVideoMirrorEffectEnabled() {
        return this.isVideoMirrorEffectEnabledImpl();
    }

    /**
     * Takes degrees and pushes the matching 0–3 index (90→1, 180→2, 270→3) to the native video
     * session manager, the raw-data helper's current local device and SDKVideoUnitMgr. Any other
     * angle leaves the index at 0. Reports success if either the session manager returns true or
     * the raw-data helper returns 0. SDKVideoUnitMgr is told in every case once a video manager
     * exists.
     */
    public boolean rotateDevice(int rotation) {
        VideoSessionMgr videoMgr = RTCConference.getInstance().getConfSessionHelper().getVideoSessionMgr();
        if (videoMgr != null) {
            int surfaceRation = 0;
            switch (rotation) {
                case 0:
                    surfaceRation = 0;
                    break;
                case 90:
                    surfaceRation = 1;
                    break;
                case 180:
                    surfaceRation = 2;
                    break;
                case 270:
                    surfaceRation = 3;
            }

            boolean deviceRet = videoMgr.rotateDevice(surfaceRation, 0L);
            int rawRet = RTCConference.getInstance().getVideoRawDataHelper().rotateCurrentLocalDevice(surfaceRation);
            SDKVideoUnitMgr.getInstance().onMyVideoRotationChanged(surfaceRation);
            return rawRet == 0 || deviceRet;
        } else {
            Logger.log("RTCConfVideoHelper", "rotateDevice fail for null videoMgr");
            return false;
        }
    }

    /**
     * Refused while the raw-data helper reports a virtual device, leaving lastSurfaceRation
     * unchanged. Example: index 1 gives 270 from the switch; for an unmirrored back camera with
     * orientation 90, getRotation gives (90 + 270) % 360 = 0, so rotateDevice sends index 0.
     */
    public boolean rotateMyVideo(int surfaceRation) {
        if (RTCConference.getInstance().getVideoRawDataHelper().isUseVirtualDevice()) {
            Logger.log("RTCConfVideoHelper", "rotateMyVideo fail for virtual dev");
            return false;
        } else {
            this.lastSurfaceRation = surfaceRation;
            int rotation = this.getRotationBySurfaceRotation(surfaceRation);
            Logger.log("RTCConfVideoHelper", "rotateMyVideo rotation: " + rotation);
            return this.rotateDevice(rotation);
        }
    }

    public boolean setAlwaysUseOriginal(boolean alwaysUseOriginal) {
        return this.setAlwaysUseOriginalSizeImpl(alwaysUseOriginal);
    }

    public int startSend() {
        return this.startSendImpl();
    }

    public int stopSend() {
        return this.stopSendImpl();
    }

    private native int getNumberOfCamerasImpl();

    private native int enableVideoMirrorImpl(boolean enabled);

    private native List<MediaDevice> getCamListImpl();

    private native boolean selectCameraImpl(String cameraId);

    private native boolean switchCameraImpl();

    public native int startSendImpl();

    public native int stopSendImpl();

    private native boolean isVideoMirrorEffectEnabledImpl();

    public native boolean rotateMyVideoImpl(int rotation, long handle);

    private native boolean setAlwaysUseOriginalSizeImpl(boolean alwaysUseOriginal);

    private native boolean isAlwaysUseOriginalSizeImpl();

    /**
     * Snaps a sensor angle to a right angle only when it lies strictly within 10° of it. Angles in
     * between, and -1 for an unknown orientation, give -1, which the listener ignores. Example:
     * 355 → 0, 95 → 90, 350 → -1, 45 → -1.
     */
    private int getOrientation(int orientation) {
        return orientation > 350 || (orientation >= 0 && orientation < 10) ? 0 : (orientation > 80 && orientation < 100 ? 90 : (orientation > 170 && orientation < 190 ? 180 : (orientation > 260 && orientation < 280 ? 270 : -1)));
    }

    /**
     * Maps a snapped angle to a surface index; 0 and 180 give 0 and 2, while 90 and 270 swap to 3
     * and 1. Any other value gives -1, in which case the listener uses the display's rotation
     * instead.
     */
    public int getSurfaceRationByOrientaion(int orientation) {
        switch (orientation) {
            case 0:
                return 0;
            case 90:
                return 3;
            case 180:
                return 2;
            case 270:
                return 1;
            default:
                return -1;
        }
    }

    /**
     * Last snapped angle the listener accepted, -1 until the first reading; repeated readings at
     * the same angle are dropped.
     */
    private int mOrientation = -1;
    /**
     * Created with rate 3, SensorManager's normal sensor delay. It only delivers readings between
     * enable on join and disable before unload.
     */
    public OrientationEventListener mOrientationListener =
            new OrientationEventListener(SDKApplication.getInstance(), 3) {
                @Override
                public void onOrientationChanged(int orientation) {
                    int surfaceOrientation = getOrientation(orientation);
                    // Only a new, recognised angle goes on. mOrientation is updated before the
                    // display lookup, so if no display is obtained, that angle is not retried
                    // until the device reaches a different one.
                    if (surfaceOrientation != mOrientation && surfaceOrientation != -1) {
                        mOrientation = surfaceOrientation;
                        Display display = null;
                        Context context = SDKApplication.getInstance();
                        if (context != null) {
                            WindowManager windowManager = (WindowManager)context.getSystemService("window");
                            display = windowManager.getDefaultDisplay();
                        }

                        if (display != null) {
                            int rotation = getSurfaceRationByOrientaion(surfaceOrientation);
                            if (rotation == -1) {
                                rotation = display.getRotation();
                            }

                            Logger.logFormatted("RTCConfVideoHelper", "onOrientationChanged: mOrientation=%d display.getRotation()=%d rotation=%d", new Object[]{mOrientation, display.getRotation(), rotation});
                            // Each accepted change queues its own one-second recheck, so quick
                            // successive turns can leave several delayRun posts pending until
                            // unload removes them.
                            handler.postDelayed(delayRun, 1000L);
                            rotateMyVideo(rotation);
                        }
                    }
                }
            };
    /**
     * A second pass that goes by the display's own rotation (0–3) rather than the sensor estimate:
     * if it differs from the last index applied, the video is rotated again to match. The log line
     * calls getRotationBySurfaceRotation only to print its result.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            Display display = null;
            Context context = SDKApplication.getInstance();
            if (context != null) {
                WindowManager windowManager = (WindowManager)context.getSystemService("window");
                display = windowManager.getDefaultDisplay();
            }

            if (display != null) {
                int rotation = display.getRotation();
                Logger.logFormatted("RTCConfVideoHelper", "onOrientationChanged delayRun: mOrientation=%d display.getRotation()=%d, rotation=%d", new Object[]{mOrientation, rotation, getRotationBySurfaceRotation(rotation)});
                if (lastSurfaceRation != rotation) {
                    rotateMyVideo(rotation);
                }
            }

        }
    };
}
