/*
 * Starts and stops content sharing of the screen, an Android view, or an external raw-data source
 * through the native conference share helper. Screen and view sharing first open a conference
 * share session, which fails while someone else is sharing, and then pass the content to
 * ScreenShareServer or ShareServer. stopShare ends both servers and then stops the conference
 * share. An external source is kept in shareSource and notified through a raw-data listener, which
 * drops it when sending stops. Results are int codes, where 0 means success.
 */
package us.zoom.sdk;


import android.content.Intent;
import android.view.View;

import us.zoom.androidlib.util.SdkLog;
import us.zoom.androidlib.utils.VersionUtils;
import us.zoom.internal.RTCConfShareHelper;
import us.zoom.internal.RTCConference;
import us.zoom.internal.event.RTCShareRawDataEventHandler;
import us.zoom.internal.share.DesktopModeReceiver;
import us.zoom.internal.share.ScreenShareServer;
import us.zoom.internal.share.ShareServer;

class ZoomVideoSDKShareHelperImpl implements ZoomVideoSDKShareHelper, DesktopModeReceiver.DesktopModeListener {

    private static final String TAG = "ZoomVideoSDKShareHelperImpl";
    /**
     * Set only when the native layer accepts the external source, and cleared by onStopSend.
     */
    private ZoomVideoSDKShareSource shareSource;

    public ZoomVideoSDKShareHelperImpl() {
    }

    /**
     * Forwards native send start and stop events to the current external source. Both callbacks
     * null-check it because onStopSend clears it.
     */
    private RTCShareRawDataEventHandler.ShareRawDataListener shareRawDataListener = new RTCShareRawDataEventHandler.ShareRawDataListener() {
        @Override
        public void onStartSend(ZoomVideoSDKShareSender sender) {
            if (null != shareSource) {
                shareSource.onShareSendStarted(sender);
            }
        }

        @Override
        public void onStopSend() {
            if (null != shareSource) {
                shareSource.onShareSendStopped();
            }
            // Cleared after notifying, so any later event finds no source and is ignored.
            shareSource = null;
        }
    };

    /**
     * Returns 3 when there is no conference and 1 when nothing is being shared out. Otherwise it
     * passes through the native stopShare result.
     */
    private int stopConfShare() {
        RTCConference conf = RTCConference.getInstance();
        if (null == conf) {
            SdkLog.error(TAG, "stopShareSession fail for null conference");
            return 3;
        }

        if (!isSharingOut()) {
            SdkLog.error(TAG, "stopShareSession fail for not sharing out");
            return 1;
        }

        return conf.getConfShareHelper().stopShare();
    }

    @Override
    public boolean isOtherSharing() {
        RTCConference conf = RTCConference.getInstance();
        if (null == conf) {
            SdkLog.error(TAG, "isOtherSharing return false for null conference");
            return false;
        }

        RTCConfShareHelper shareHelper = conf.getConfShareHelper();
        if (null == shareHelper) {
            SdkLog.error(TAG, "isOtherSharing return false for null helper");
            return false;
        }

        return shareHelper.isOtherSharing();
    }

    @Override
    public boolean isScreenSharingOut() {
        // True only when the conference reports sharing out and ScreenShareServer is also sharing,
        // so an active view share returns false.
        if (!isSharingOut())
            return false;

        if (ScreenShareServer.getInstance().isSharing()) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public boolean isShareLocked() {
        if (RTCConference.getInstance() != null) {
            return RTCConference.getInstance().isShareLocked();
        }

        SdkLog.error(TAG, "isShareLocked fail for null conference");
        return false;
    }

    @Override
    public boolean isSharingOut() {
        RTCConference conf = RTCConference.getInstance();
        if (null == conf) {
            SdkLog.error(TAG, "isSharingOut fail for null conference");
            return false;
        }

        RTCConfShareHelper shareHelper = conf.getConfShareHelper();
        if (null == shareHelper) {
            SdkLog.error(TAG, "isSharingOut fail for null helper");
            return false;
        }

        return shareHelper.isSharingOut();
    }

    @Override
    public int lockShare(boolean bLocked) {
        RTCConference conf = RTCConference.getInstance();
        if (null == conf) {
            SdkLog.error(TAG, "lock share fail for null conference");
            return 3;
        }

        if (!conf.isInConference()) {
            SdkLog.error(TAG, "lock share fail for not in conference");
            return 1;
        }

        return conf.lockShare(bLocked);
    }

    @Override
    public int startShareScreen(Intent data) {
        if (!VersionUtils.canCaptureScreen()) {
            return 1;
        }
        if (data == null) {
            return 7;
        }

        if (!startShareSession()) {
            return 4;
        }
        ScreenShareServer.getInstance().prepare(data, this);
        return 0;
    }

    @Override
    public int startShareView(View view) {
        if (view == null) {
            return 7;
        }

        if (!startShareSession()) {
            return 4;
        }
        ShareServer.getInstance().setShareView(view);
        return 0;
    }

    @Override
    public int startSharingExternalSource(ZoomVideoSDKShareSource shareSource) {
        RTCConference conf = RTCConference.getInstance();
        if (null == conf) {
            return 3;
        }
        if (null == shareSource) {
            return 7;
        }
        RTCShareRawDataEventHandler rtcShareRawDataEventHandler = new RTCShareRawDataEventHandler(shareRawDataListener);
        int result = conf.getConfShareHelper().setExternalShareSource(rtcShareRawDataEventHandler.getNativeHandle());
        if (0 == result) {
            this.shareSource = shareSource;
        }

        SdkLog.info(TAG, "setExternalShareSource:" + result);

        return mapShareError(result);
    }

    @Override
    public int stopShare() {
        // Both share servers are stopped whichever one was in use. stopConfShare then checks
        // isSharingOut again before calling the native stop.
        if (!isSharingOut()) {
            return 1;
        }
        ShareServer.getInstance().endShare();
        ScreenShareServer.getInstance().stopShare();
        return stopConfShare();
    }

    /**
     * False when there is no conference, when another participant is sharing, or when the native
     * startShareSession returns non-zero.
     */
    private boolean startShareSession() {
        RTCConference conf = RTCConference.getInstance();
        if (null == conf) {
            SdkLog.error(TAG, "start share session fail for null conference");
            return false;
        }

        if (isOtherSharing()) {
            return false;
        }

        int result = conf.getConfShareHelper().startShareSession();
        return result == 0;
    }

    // Non-zero share errors are reported offset by 6000.
    private int mapShareError(int confShareErr) {
        if (confShareErr == 0) {
            return 0;
        }
        return confShareErr + 6000;
    }

    @Override
    public void onDesktopModeChange(boolean enabled) {
    }
}
