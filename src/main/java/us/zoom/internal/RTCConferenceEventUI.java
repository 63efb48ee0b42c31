/*
 * Fans out conference events to registered listeners. Each on* entry method forwards to a matching
 * *Impl method, which logs, sometimes updates shared conference state, and then calls the same
 * event on every listener in mListenerList, in the order getAll returns them and on the calling
 * thread. One process-wide instance holds a native handle from nativeInit, and getInstance retries
 * init while that handle is still zero. Some events do work before the fan-out: error 2008 stops
 * the raw-data helpers, user join/left lists lose their MMR users in place, and unload waits for
 * pending GL tasks. An optional delegate refreshes session and user data when the local user is
 * affected.
 */
package us.zoom.internal;

import android.os.Process;

import app.core.ConfigUtils;
import app.core.SettingsHelper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.IListener;
import us.zoom.androidlib.util.ListenerList;
import us.zoom.androidlib.util.Logger;
import us.zoom.internal.audio.CmmAudioStatus;
import us.zoom.internal.chat.RTCConfMessageItem;
import us.zoom.internal.share.ScreenShareServer;
import us.zoom.internal.share.ShareServer;
import us.zoom.internal.user.CmmUser;
import us.zoom.internal.user.CmmUserList;
import us.zoom.internal.video.SDKVideoUnitMgr;
import us.zoom.internal.video.VideoSessionMgr;
import us.zoom.sdk.ZoomVideoSDKRecordingConsentHandler;

/**
 * The private constructor leaves getInstance as the only way to get an instance, so every caller
 * shares one listener list, one delegate and one native handle.
 */
public class RTCConferenceEventUI {

    private static final String TAG = "RTCConferenceEventUI";

    /**
     * Created lazily under the class lock in getInstance and never set back to null in this class.
     */
    private static RTCConferenceEventUI instance = null;

    /**
     * Zero means native init has not yet succeeded; initialized() reads it, and getInstance calls
     * init again while it stays zero.
     */
    private long                                             mNativeHandle;
    /**
     * Only addListener puts entries here and it accepts only IRTCConferenceEventUIListener, which
     * is why most dispatchers below cast each entry without an instanceof check.
     */
    private ListenerList mListenerList = new ListenerList();

    /**
     * May stay null; every use below checks for null before calling it.
     */
    private ISDKInternalDelegate internalDelegate;

    /**
     * init logs failures instead of throwing, so construction always finishes even when
     * mNativeHandle is still zero.
     */
    private RTCConferenceEventUI() {
        init();
    }

    /**
     * The synchronized lock makes creation and the re-init check atomic across threads. If
     * nativeInit fails in the constructor, the check below runs init a second time in the same
     * call, and each later call tries again until a non-zero handle comes back.
     */
    public static synchronized RTCConferenceEventUI getInstance() {
        if (instance == null) { // 如果instance为null才去创建对象，否则也就没有单例可言
            instance = new RTCConferenceEventUI();
        }

        // Covers both a failed first init in the constructor and a failure on an earlier
        // getInstance call.
        if (!instance.initialized()) {
            instance.init();
        }
        return instance;
    }

    private boolean initialized() {
        return mNativeHandle != 0;
    }

    /**
     * Catches Throwable rather than Exception, so an Error such as UnsatisfiedLinkError from a
     * native method is logged instead of escaping. If nativeInit throws, mNativeHandle keeps its
     * old value and initThread is skipped. If nativeInit returns zero without throwing, initThread
     * still runs, but the instance still counts as not initialized.
     */
    private void init() {
        try {
            mNativeHandle = nativeInit();
            initThread();
        } catch (Throwable e) {
            Logger.error(TAG, e, "init RTCConferenceEventUI failed");
        }
    }

    /**
     * Returns zero until native init has succeeded.
     */
    public long getNativeHandle() {
        return mNativeHandle;
    }

    public void setInternalDelegate(ISDKInternalDelegate delegate) {
        internalDelegate = delegate;
    }

    /**
     * Null is ignored. Any current entry that is this exact object is removed before the add, so
     * registering the same listener again does not depend on the list to reject duplicates. The
     * match uses reference equality (==), not equals, so two distinct listeners that are equal are
     * both kept.
     */
    public void addListener(IRTCConferenceEventUIListener listener) {
        if (listener == null) {
            return;
        }

        IListener[] arr = mListenerList.getAll();
        for (int i = 0; i < arr.length; ++i) {
            if (arr[i] == listener) {
                removeListener((IRTCConferenceEventUIListener) arr[i]);
            }
        }

        mListenerList.add(listener);
    }

    public void removeListener(IRTCConferenceEventUIListener listener) {
        mListenerList.remove(listener);
    }

    /**
     * Its result becomes mNativeHandle, and a zero result counts as a failure for initialized().
     */
    private native long nativeInit();
    private native void nativeUninit(long nativeHandle);
    /**
     * Called only from init, right after nativeInit returns.
     */
    private native void initThread();

    private void notifyCallOutStatus(int status) {
        notifyCallOutStatusImpl(status);
    }

    /**
     * The instanceof test skips any entry that is not an IRTCConferenceEventUIListener. Only a few
     * dispatchers in this class test for it; the rest rely on addListener accepting only that
     * type.
     */
    private void notifyCallOutStatusImpl(int status) {
        Logger.debug(TAG, "notifyCallOutStatusImpl begin");

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                if (listener instanceof IRTCConferenceEventUIListener) {
                    ((IRTCConferenceEventUIListener) listener).notifyCallOutStatus(status);
                }
            }
        }
    }

    /**
     * Passes msgId and deleteBy through unchanged. Any exception thrown by one listener stops the
     * loop, so later listeners do not get the event.
     */
    private void onChatDeleteMessageNotifyImpl(String msgId, int deleteBy) {
        Logger.debug(TAG, "onChatDeleteMessageNotifyImpl begin");

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onChatDeleteMessageNotify(msgId, deleteBy);
            }
        }

        Logger.debug(TAG, "onChatDeleteMessageNotifyImpl end");
    }

    public void onChatDeleteMessageNotify(final String msgId, final int deleteBy) {
        onChatDeleteMessageNotifyImpl(msgId, deleteBy);
    }

    /**
     * Every listener receives the same message item object, so a change one listener makes to it
     * is visible to the next.
     */
    private void onChatNewMessageNotifyImpl(RTCConfMessageItem zoomMessenger) {
        Logger.debug(TAG, "onChatNewMessageNotifyImpl begin");

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onChatNewMessageNotify(zoomMessenger);
            }
        }

        Logger.debug(TAG, "onChatNewMessageNotifyImpl end");
    }

    public void onChatNewMessageNotify(final RTCConfMessageItem zoomMessenger) {
        onChatNewMessageNotifyImpl(zoomMessenger);
    }

    /**
     * Builds at most one handler and passes that same object to every listener. For example,
     * status 0 with handle 42 wraps 42. Status 0 with handle 0, or any other status, passes null,
     * so listeners must accept a null handler.
     */
    private void onCloudRecordingStatusNotificationImpl(int status, long handle) {
        Logger.debug(TAG, "onCloudRecordingStatusNotificationImpl begin handle: " + status + ",handle: " + handle);

        IListener[] arr = mListenerList.getAll();

        // A consent handler is only passed on when the status asks for the user's decision
        ZoomVideoSDKRecordingConsentHandlerImpl requestHandler = null;
        if (status == 0 && handle != 0) {
            requestHandler = new ZoomVideoSDKRecordingConsentHandlerImpl(handle);
        }

        if (arr != null) {
            for (IListener listener : arr) {
                if (listener instanceof IRTCConferenceEventUIListener) {
                    ((IRTCConferenceEventUIListener) listener).onCloudRecordingStatusNotification(status, requestHandler);
                }
            }
        }
    }

    private void onCloudRecordingStatusNotification(final int status, final long handle) {
        onCloudRecordingStatusNotificationImpl(status, handle);
    }

    /**
     * Forwards the connect result unchanged to listeners that pass the instanceof test.
     */
    private void onCmdChannelConnectResultImpl(boolean bSuccess) {
        Logger.debug(TAG, "onCmdChannelConnectResultImpl begin");

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                if (listener instanceof IRTCConferenceEventUIListener) {
                    ((IRTCConferenceEventUIListener) listener).onCmdChannelConnectResult(bSuccess);
                }
            }
        }
    }

    private void onCmdChannelConnectResult(final boolean bSuccess) {
        onCmdChannelConnectResultImpl(bSuccess);
    }

    /**
     * sender and strCmd go to listeners unchanged; nothing here parses the command text.
     */
    private void onCommandReceivedImpl(int sender, String strCmd) {
        Logger.debug(TAG, "onCommandReceivedImpl begin");

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                if (listener instanceof IRTCConferenceEventUIListener) {
                    ((IRTCConferenceEventUIListener) listener).onCommandReceived(sender, strCmd);
                }
            }
        }
    }

    private void onCommandReceived(final int sender, final String strCmd) {
        onCommandReceivedImpl(sender, strCmd);
    }

    /**
     * The delegate refreshes session and user data before any listener gets onConfJoin, so
     * listeners run after that refresh.
     */
    private void onConferenceJoinNotificationImpl() {
        Logger.debug(TAG, "onConferenceJoinNotificationImpl begin");

        updateSessionAndUser();

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onConfJoin();
            }
        }

        Logger.debug(TAG, "onConferenceJoinNotificationImpl end");
    }

    public void onConferenceJoinNotification() {
        onConferenceJoinNotificationImpl();
    }

    public void onConferenceLeftNotification() {
        onConferenceLeftNotificationImpl();
    }

    /**
     * Unlike join, leaving does no delegate refresh or cleanup here; that work happens in the
     * unload path.
     */
    private void onConferenceLeftNotificationImpl() {
        Logger.debug(TAG, "onConferenceLeftNotificationImpl begin");

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onConfLeave();
            }
        }

        Logger.debug(TAG, "onConferenceLeftNotificationImpl end");
    }

    private void onDeviceRunning(long ret) {
        onDeviceRunningImpl(ret);
    }

    /**
     * Forwards the value unchanged; no state is touched.
     */
    private void onDeviceRunningImpl(long ret) {
        Logger.debug(TAG, "onDeviceRunningImpl begin");

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onDeviceRunning(ret);
            }
        }

        Logger.debug(TAG, "onDeviceRunningImpl end");
    }

    private void onVideoFECCCmd(int type, long cmdId, long data1, long data2, long data3, int data4) {
        onVideoFECCCmdImpl(type, cmdId, data1, data2, data3, data4);
    }

    /**
     * The listener's first argument gets type, and cmdId is narrowed with a plain int cast that
     * keeps only the low 32 bits. For example, 0x100000005L becomes 5.
     */
    private void onVideoFECCCmdImpl(int type, long cmdId, long data1, long data2, long data3, int data4) {
        Logger.debug(TAG, "onVideoFECCCmdImpl begin:" + type);

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onConferenceVideoFeccCmdNotification(type, (int) cmdId);
            }
        }

        Logger.debug(TAG, "onVideoFECCCmdImpl end");
    }

    /**
     * Does teardown for two error types before the fan-out, then maps four type values onto
     * dedicated callbacks. err reaches listeners only through onError.
     */
    private void onErrorImpl(int type, int err) {
        Logger.debug(TAG, "onErrorImpl begin, err= %d, detailErr= %d", type, err);

        // The array is fetched before any teardown; simulationUserLeft reads the listener list
        // again on its own.
        IListener[] arr = mListenerList
                .getAll();

        // For 2008 the order is: drop every video and share raw-data subscription, tell listeners
        // through simulationUserLeft, reset the local user through the delegate, then stop the
        // video receive and send channels and the share and audio helpers. Listeners therefore get
        // simulationUserLeft before onDisConnecting.
        if (type == 2008) {
            RTCConference.getInstance().getVideoRawDataHelper().unSubscribeAll();
            RTCConference.getInstance().getShareRawDataHelper().unSubscribeAll();
            simulationUserLeft();

            if (internalDelegate != null) {
                internalDelegate.retMyUser();
            }
            RTCConference.getInstance().getVideoRawDataHelper().stopReceiveChannel();
            RTCConference.getInstance().getVideoRawDataHelper().stopSendChannel();
            RTCConference.getInstance().getShareRawDataHelper().stop();
            RTCConference.getInstance().getAudioRawDataHelper().stop();
        }

        // 2007 only resets the local user. An Exception from the delegate is logged and dispatch
        // continues, whereas an exception from retMyUser in the 2008 branch propagates out of this
        // method before any listener is called.
        if (type == 2007) {
            try {
                if (internalDelegate != null) {
                    internalDelegate.retMyUser();
                }
            } catch (Exception e) {
                Logger.warn(TAG, ConfigUtils.concatIntString("onErrorImpl reset myself:", type, " exception:") + e);
            }
        }

        if (arr != null) {
            for (IListener listener : arr) {
                // The type picks the callback: 2011 goes to onConferenceNeedPassword, 2012 to
                // onConferencePasswordWrong, 2008 to onDisConnecting, and anything else, 2007
                // included, to onError(type, err). For example, type 2007 with err 3 runs the
                // reset above and then onError(2007, 3) on each listener.
                if (type == 2011) {
                    ((IRTCConferenceEventUIListener) listener).onConferenceNeedPassword();
                } else if (type == 2012) {
                    ((IRTCConferenceEventUIListener) listener).onConferencePasswordWrong();
                } else if (type == 2008) {
                    ((IRTCConferenceEventUIListener) listener).onDisConnecting();
                } else {
                    ((IRTCConferenceEventUIListener) listener).onError(type, err);
                }
            }
        }

        Logger.debug(TAG, "onErrorImpl end");
    }

    public void onError(final int type, final int err) {
        onErrorImpl(type, err);
    }

    /**
     * The handler may remove MMR users from this list in place, so the caller's list can be
     * shorter after the call.
     */
    public void onUserJoinNotification(final List<Integer> list) {
        onUserJoinNotificationImpl(list);
    }

    public void onUserShareStatusChangedNotification(final int nUserID, final int status) {
        onUserShareStatusChangedNotificationImpl(nUserID, status);
    }

    public void onUserCMDNotification(final int sender, final int cmd) {
        onUserCMDNotificationImpl(sender, cmd);
    }

    /**
     * Only a list that holds the local user's node triggers a delegate refresh before listeners
     * are told.
     */
    public void onUserAudioStatusChangedNotification(final List<Integer> list) {
        onUserAudioStatusChangedNotificationImpl(list);
    }

    /**
     * The caller's list is filtered in place, the same way as for join.
     */
    public void onUserLeftNotification(final List<Integer> list) {
        onUserLeftNotificationImpl(list);
    }

    /**
     * The handler only logs userId; no listener receives video raw frames from here.
     */
    public void onVideoRawDataReceived(final int userId, final ByteBuffer y, final ByteBuffer u,
                                       final ByteBuffer v, final boolean isJpeg, final int channelIndex, final int width, final int height, final long tsMs) {
        onVideoRawDataReceivedImpl(userId, y, u, v, isJpeg, channelIndex, width, height, tsMs);
    }

    /**
     * Same as video: the handler only logs and does not reach listeners.
     */
    public void onShareRawDataReceived(final int userId, final ByteBuffer y, final ByteBuffer u,
                                       final ByteBuffer v, final boolean isJpeg, final int channelIndex, final int width,
                                       final int height, final long tsMs) {
        onShareRawDataReceivedImpl(userId, y, u, v, isJpeg, channelIndex, width, height, tsMs);
    }

    private void onOneWayAudioRawDataReceived(final ByteBuffer buffer, final int datasize,
                                              final int framesize, final int sampleRate, final int userId, final long tsMs) {
        onOneWayAudioRawDataReceivedImpl(buffer, datasize, framesize, sampleRate, userId, tsMs);
    }

    /**
     * Listeners share the same ByteBuffer object, so any change one listener makes to its position
     * or limit is seen by the next listener.
     */
    private void onOneWayAudioRawDataReceivedImpl(final ByteBuffer buffer, final int datasize,
                                                  final int framesize, final int sampleRate, final int userId, final long tsMs) {

        Logger.debug(TAG, "onOneWayAudioRawDataReceivedImpl begin");

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onOneWayAudioRawDataReceived(buffer, datasize, framesize, sampleRate, userId, tsMs);
            }
        }

        Logger.debug(TAG, "onOneWayAudioRawDataReceivedImpl end");
    }

    private void onShareAudioRawDataReceived(final ByteBuffer buffer, final int datasize,
                                             final int framesize, final int sampleRate, final long tsMs) {
        onShareAudioRawDataReceivedImpl(buffer, datasize, framesize, sampleRate, tsMs);
    }

    /**
     * Same fan-out as one-way audio, without a user id; the buffer is passed on without being read
     * here.
     */
    private void onShareAudioRawDataReceivedImpl(final ByteBuffer buffer, final int datasize,
                                                 final int framesize, final int sampleRate, final long tsMs) {

        Logger.debug(TAG, "onOneWayAudioRawDataReceivedImpl begin");

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onShareAudioRawDataReceived(buffer, datasize, framesize, sampleRate, tsMs);
            }
        }

        Logger.debug(TAG, "onOneWayAudioRawDataReceivedImpl end");
    }

    private void onMixedAudioRawDataReceived(final ByteBuffer buffer, final int datasize,
                                             final int framesize, final int sampleRate, final long tsMs) {
        onMixedAudioRawDataReceivedImpl(buffer, datasize, framesize, sampleRate, tsMs);
    }

    /**
     * Same pattern as share audio: the buffer and sizes go to listeners untouched.
     */
    private void onMixedAudioRawDataReceivedImpl(final ByteBuffer buffer, final int datasize,
                                                 final int framesize, final int sampleRate, final long tsMs) {

        Logger.debug(TAG, "onOneWayAudioRawDataReceivedImpl begin");

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onMixedAudioRawDataReceived(buffer, datasize, framesize, sampleRate, tsMs);
            }
        }

        Logger.debug(TAG, "onMixedAudioRawDataReceivedImpl end");
    }

    private void onPreprocessDataReceived(final ByteBuffer buffer, final int datasize,
                                          final int framesize, final int sampleRate, final long tsMs) {
        onPreprocessDataReceivedImpl(buffer, datasize, framesize, sampleRate, tsMs);
    }

    /**
     * Same pattern as mixed audio; the same ByteBuffer object reaches every listener.
     */
    private void onPreprocessDataReceivedImpl(final ByteBuffer buffer, final int datasize,
                                              final int framesize, final int sampleRate, final long tsMs) {
        Logger.debug(TAG, "onOneWayAudioRawDataReceivedImpl begin");

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onPreprocessDataReceived(buffer, datasize, framesize, sampleRate, tsMs);
            }
        }

        Logger.debug(TAG, "onOneWayAudioRawDataReceivedImpl end");
    }

    /**
     * Provides an empty body for every interface method, so a subclass can override only the
     * events it needs and register with addListener.
     */
    public static class SimpleRTCConferenceEventUIListener
            implements IRTCConferenceEventUIListener {

        @Override
        public void onConfJoin() {

        }

        @Override
        public void onConfLeave() {

        }

        @Override
        public void onError(int type, int err) {

        }

        @Override
        public void onUserJoin(List<Integer> list) {

        }

        @Override
        public void onUserLeft(List<Integer> list) {

        }

        @Override
        public void simulationUserLeft() {

        }

        @Override
        public void onUserAudioStatusChanged(List<Integer> list) {

        }

        @Override
        public void onUserVideoStatusChanged(List<Integer> list) {

        }

        @Override
        public void onUserShareStatusChanged(int userId, int status) {

        }

        @Override
        public void onUserActiveAudioChanged(List<Integer> list) {

        }

        @Override
        public void onUserHostChanged(int nHost) {

        }

        @Override
        public void onUserNameChanged(int nUserID) {

        }

        @Override
        public void onUserManagerChanged(int nUserID) {

        }

        @Override
        public void onDeviceRunning(long ret) {

        }

        @Override
        public void onConferenceVideoFeccCmdNotification(int sender, int cmdId) {

        }

        @Override
        public void onConferenceNeedPassword() {

        }

        @Override
        public void onConferencePasswordWrong() {

        }

        @Override
        public void onDisConnecting() {

        }

        @Override
        public void onVideoNetworkStatusChanged(int status) {

        }

        @Override
        public void onUserRecordAgreementNotification(int isMsg) {

        }

        @Override
        public void onHostAskUnmute() {

        }

        @Override
        public void onCommandReceived(final int sender, final String strCmd) {

        }

        @Override
        public void onChatNewMessageNotify(RTCConfMessageItem zoomMessenger) {

        }

        @Override
        public void onChatDeleteMessageNotify(String msgId, int deleteBy) {

        }

        /**
         * handler is null unless the status was 0 and the native handle was non-zero.
         */
        @Override
        public void onCloudRecordingStatusNotification(int status,
                                                       ZoomVideoSDKRecordingConsentHandler handler) {

        }

        @Override
        public void onCmdChannelConnectResult(boolean bResult) {

        }

        @Override
        public void notifyCallOutStatus(int status) {

        }

        @Override
        public void onLiveStreamStatusChange(int status) {

        }

        @Override
        public void onLiveTranscriptionMsgReceived(String ltMsg, long userId,
                                                   int msgType, boolean isComplete) {

        }

        @Override
        public void onLiveTranscriptionMsgInfoReceived(LiveTranscriptionMessageInfoImpl msgInfo) {

        }

        @Override
        public void onLiveTranscriptionMsgError(
                LiveTranscriptionLanguageImpl spokenLang,
                LiveTranscriptionLanguageImpl transLang) {

        }

        @Override
        public void onLiveTranscriptionStatus(int status) {

        }

        @Override
        public void onSSLCertVerifyNotification(VerifyCertEvent event) {

        }

        @Override
        public void onProxySettingNotification(String pxyAddr, int port, String error) {

        }

        @Override
        public void onPrepareUnloadMeetingModule() {

        }

        @Override
        public void onProxyDetectComplete() {

        }

        @Override
        public void onOneWayAudioRawDataReceived(final ByteBuffer buffer, final int datasize,
                                                 final int framesize, final int sampleRate, final int userId, final long tsMs) {

        }

        @Override
        public void onShareAudioRawDataReceived(final ByteBuffer buffer, final int datasize,
                                                final int framesize, final int sampleRate, final long tsMs) {

        }

        @Override
        public void onMixedAudioRawDataReceived(final ByteBuffer buffer, final int datasize,
                                                final int framesize, final int sampleRate, final long tsMs) {

        }

        @Override
        public void onPreprocessDataReceived(final ByteBuffer buffer, final int datasize,
                                             final int framesize, final int sampleRate, final long tsMs) {

        }
    }

    ;


    /**
     * Forwards status unchanged to every listener.
     */
    private void onLiveStreamStatusChangeImpl(int status) {
        Logger.debug(TAG, "onLiveStreamStatusChangeImpl begin");

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onLiveStreamStatusChange(status);
            }
        }

        Logger.debug(TAG, "onLiveStreamStatusChangeImpl end");
    }

    public void onLiveStreamStatusChange(final int status) {
        onLiveStreamStatusChangeImpl(status);
    }

    /**
     * userId stays a long here, unlike the Integer ids used by the user-list events.
     */
    private void onLiveTranscriptionMsgReceivedImpl(String ltMsg, long userId, int msgType, boolean isComplete) {
        Logger.debug(TAG, "onLiveTranscriptionMsgReceivedImpl begin");

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onLiveTranscriptionMsgReceived(ltMsg, userId, msgType, isComplete);
            }
        }

        Logger.debug(TAG, "onLiveTranscriptionMsgReceivedImpl end");
    }

    public void onLiveTranscriptionMsgReceived(final String ltMsg, final long userId, final int msgType, final boolean isComplete) {
        onLiveTranscriptionMsgReceivedImpl(ltMsg, userId, msgType, isComplete);
    }

    /**
     * The same message info object goes to every listener.
     */
    private void onLiveTranscriptionMsgInfoReceivedImpl(LiveTranscriptionMessageInfoImpl msgInfo) {
        Logger.debug(TAG, "onLiveTranscriptionMsgInfoReceivedImpl begin");

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onLiveTranscriptionMsgInfoReceived(msgInfo);
            }
        }

        Logger.debug(TAG, "onLiveTranscriptionMsgInfoReceivedImpl end");
    }

    public void onLiveTranscriptionMsgInfoReceived(final LiveTranscriptionMessageInfoImpl msgInfo) {
        onLiveTranscriptionMsgInfoReceivedImpl(msgInfo);
    }

    /**
     * Both language objects go to listeners unchanged, and either may be whatever the caller
     * passed.
     */
    private void onLiveTranscriptionMsgErrorImpl(LiveTranscriptionLanguageImpl spokenLanguage, LiveTranscriptionLanguageImpl transcriptLanguage) {
        Logger.debug(TAG, "onLiveTranscriptionMsgErrorImpl begin");

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onLiveTranscriptionMsgError(spokenLanguage, transcriptLanguage);
            }
        }

        Logger.debug(TAG, "onLiveTranscriptionMsgErrorImpl end");
    }

    public void onLiveTranscriptionMsgError(final LiveTranscriptionLanguageImpl spokenLanguage, final LiveTranscriptionLanguageImpl transcriptLanguage) {
        onLiveTranscriptionMsgErrorImpl(spokenLanguage, transcriptLanguage);
    }

    /**
     * Forwards status unchanged to every listener.
     */
    private void onLiveTranscriptionStatusImpl(int status) {
        Logger.debug(TAG, "onLiveTranscriptionStatusImpl begin");

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onLiveTranscriptionStatus(status);
            }
        }

        Logger.debug(TAG, "onLiveTranscriptionStatusImpl end");
    }

    public void onLiveTranscriptionStatus(final int status) {
        onLiveTranscriptionStatusImpl(status);
    }

    /**
     * Routes on cmd, and at most one branch runs per call. A cmd that matches no branch, such as
     * 2, only logs. sender is passed on as the listener's single argument for 1, 50, 46, 17 and
     * 108, and ignored for 13 and 57. When getAll returns null, even the 17 and 108 helpers are
     * skipped.
     */
    public void onUserCMDNotificationImpl(int sender, int cmd) {
        Logger.debug(TAG, "onUserCMDNotificationImpl begin");

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            if (cmd == 1) {
                for (IListener listener : arr) {
                    ((IRTCConferenceEventUIListener) listener).onUserHostChanged(sender);
                }
            } else if (cmd == 13) {
                // Collect at most three users who are talking and not muted
                List<Integer>                      activeAudios = new ArrayList<Integer>(3);
                // The scan follows getUserAt order, so list order decides which three are
                // reported. With talkers at indexes 1, 4, 6 and 9, the result holds the users at
                // 1, 4 and 6. Users whose audio status is null are skipped.
                RTCConfUserHelper confUserHelper = RTCConference.getInstance().getConfUserHelper();
                CmmUserList                        userList = confUserHelper.getAllUser();
                int                                count = userList.getUserCount();
                for (int i = 0; i < count; i++) {
                    CmmUser user = userList.getUserAt(i);
                    CmmAudioStatus audioStatus = user.getAudioStatusObj();
                    if (audioStatus != null) {
                        if (audioStatus.getIsTalking() && !audioStatus.getIsMuted()) {
                            // The node id is cast to int to match the Integer ids in the other
                            // user lists.
                            activeAudios.add((int) user.getNodeId());
                            if (activeAudios.size() >= 3)
                                break;
                        }
                    }
                }
                // Sent even when the list is empty, so listeners also hear that nobody is talking.
                // All listeners share this one list object.
                for (IListener listener : arr) {
                    ((IRTCConferenceEventUIListener) listener).onUserActiveAudioChanged(activeAudios);
                }
            } else if (cmd == 50) {
                for (IListener listener : arr) {
                    ((IRTCConferenceEventUIListener) listener).onUserManagerChanged(sender);
                }
            } else if (cmd == 46) {
                for (IListener listener : arr) {
                    ((IRTCConferenceEventUIListener) listener).onUserNameChanged(sender);
                }
            } else if (cmd == 57) {
                // This branch alone checks the listener type before calling.
                for (IListener listener : arr) {
                    if (listener instanceof IRTCConferenceEventUIListener) {
                        ((IRTCConferenceEventUIListener) listener).onHostAskUnmute();
                    }
                }
            } else if (cmd == 17) {
                // Both helpers do their own fan-out and read the listener list again.
                onVideoNetworkStatusChangedImpl(sender);
            } else if (cmd == 108) {
                onUserRecordAgreementNotificationImpl(sender);
            }
        }

        Logger.debug(TAG, "onUserCMDNotificationImpl end");
    }

    /**
     * isMsg comes straight from the command's sender argument.
     */
    private void onUserRecordAgreementNotificationImpl(int isMsg) {
        IListener[] arr = mListenerList.getAll();
        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onUserRecordAgreementNotification(isMsg);
            }
        }
    }

    /**
     * qualityLevel comes straight from the command's sender argument.
     */
    private void onVideoNetworkStatusChangedImpl(int qualityLevel) {
        IListener[] arr = mListenerList.getAll();
        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onVideoNetworkStatusChanged(qualityLevel);
            }
        }
    }

    /**
     * Order: strip MMR users, refresh through the delegate if the local user's node is present,
     * tell SDKVideoUnitMgr about the local user's join, then notify listeners with the filtered
     * list.
     */
    private void onUserJoinNotificationImpl(List<Integer> list) {
        Logger.debug(TAG, "onUserJoinNotificationImpl begin");

        // removeAll edits the caller's list when any MMR user is found, so the list must be
        // mutable in that case; an unmodifiable list would throw UnsupportedOperationException.
        removeMMRUser(list);

        CmmUser loginUser = RTCConference.getInstance().getConfUserHelper().getMyUser();
        // A null local user or a null list skips the refresh but does not stop the rest of the
        // method.
        if (loginUser != null && list != null) {
            if (list.contains((int) loginUser.getNodeId())) {
                updateSessionAndUser();
            }
        }

        if (list != null && list.size() > 0) {
            // Each element is unboxed to int, so a null element throws NullPointerException. The
            // break ensures onMyselfJoinConf runs at most once even when the id appears twice.
            for (int node : list) {
                if (node == RTCConference.getInstance().getConfUserHelper().getMyUserId()) {
                    SDKVideoUnitMgr.getInstance().onMyselfJoinConf(node);
                    break;
                }
            }
        }

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onUserJoin(list);
            }
        }

        Logger.debug(TAG, "onUserJoinNotificationImpl end");
    }

    /**
     * Only strips MMR users before the fan-out; there is no delegate refresh or video-unit update
     * on leave.
     */
    private void onUserLeftNotificationImpl(List<Integer> list) {
        Logger.debug(TAG, "onUserLeftNotificationImpl begin");

        removeMMRUser(list);

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onUserLeft(list);
            }
        }

        Logger.debug(TAG, "onUserLeftNotificationImpl end");
    }

    /**
     * Refreshes through the delegate for every share change, whichever user it is about, before
     * listeners are called.
     */
    private void onUserShareStatusChangedNotificationImpl(int sender, int status) {
        Logger.debug(TAG, "onUserShareStatusChangedNotificationImpl begin");

        updateSessionAndUser();

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onUserShareStatusChanged(sender,
                        status);
            }
        }

        Logger.debug(TAG, "onUserShareStatusChangedNotificationImpl end");
    }

    /**
     * The listener array is taken before the possible delegate refresh. A null list skips the
     * refresh but is still passed on to listeners.
     */
    private void onUserAudioStatusChangedNotificationImpl(List<Integer> list) {
        Logger.debug(TAG, "onUserAudioStatusChangedNotificationImpl begin");

        IListener[] arr = mListenerList.getAll();

        CmmUser loginUser = RTCConference.getInstance().getConfUserHelper().getMyUser();

        if (loginUser != null && list != null) {
            if (list.contains((int) loginUser.getNodeId())) {
                updateSessionAndUser();
            }
        }

        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onUserAudioStatusChanged(list);
            }
        }

        Logger.debug(TAG, "onUserAudioStatusChangedNotificationImpl end");
    }

    /**
     * list must not be null, because the loop dereferences it directly, unlike the join and audio
     * handlers. When the local user is in the list, the delegate refresh and onMyVideoStarted run
     * once, and the break stops the scan at the first match. SDKVideoUnitMgr is told before any
     * listener.
     */
    private void onUserVideoStatusChangedNotificationImpl(List<Integer> list) {
        Logger.debug(TAG, "onUserVideoStatusChangedNotificationImpl begin");

        RTCConfUserHelper confUserHelper = RTCConference.getInstance()
                .getConfUserHelper();
        for (Integer node : list) {
            if (confUserHelper.isMySelf(node)) {
                updateSessionAndUser();

                final VideoSessionMgr mgr = RTCConference.getInstance()
                        .getConfSessionHelper().getVideoSessionMgr();
                if (mgr != null) {
                    mgr.onMyVideoStarted();
                }
                break;
            }
        }

        // Runs for every video status change, whether or not the local user is in the list.
        SDKVideoUnitMgr.getInstance().onUserVideoStatusChanged(list);

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onUserVideoStatusChanged(list);
            }
        }

        Logger.debug(TAG, "onUserVideoStatusChangedNotificationImpl end");
    }

    public void onUserVideoStatusChangedNotification(final List<Integer> list) {
        onUserVideoStatusChangedNotificationImpl(list);
    }

    /**
     * Every callback is called synchronously from the matching dispatcher, on whatever thread
     * entered it, with no queuing in this class.
     */
    public interface IRTCConferenceEventUIListener extends IListener {

        void onConfJoin();

        void onConfLeave();

        void onError(int type, int err);

        void onUserJoin(List<Integer> list);

        void onUserLeft(List<Integer> list);

        /**
         * Called only on error 2008, before onDisConnecting.
         */
        void simulationUserLeft();

        void onUserAudioStatusChanged(List<Integer> list);

        void onHostAskUnmute();

        void onUserVideoStatusChanged(List<Integer> list);

        void onUserShareStatusChanged(int sender, int status);

        void onUserActiveAudioChanged(List<Integer> list);

        void onUserHostChanged(int nHost);

        void onUserNameChanged(int nUserID);

        void onUserManagerChanged(int nUserID);

        void onDeviceRunning(long ret);

        void onConferenceVideoFeccCmdNotification(int type, int cmdId);

        void onConferenceNeedPassword();

        void onConferencePasswordWrong();

        void onDisConnecting();

        void onVideoNetworkStatusChanged(int qualityLevel);

        void onUserRecordAgreementNotification(int isMsgRef);

        void onCommandReceived(int sender, String strCmd);

        void onChatNewMessageNotify(RTCConfMessageItem zoomMessenger);

        void onChatDeleteMessageNotify(String msg, int deleteBy);

        /**
         * handler may be null; only status 0 with a non-zero native handle produces one.
         */
        void onCloudRecordingStatusNotification(int curStatus,
                                                ZoomVideoSDKRecordingConsentHandler handler);

        void onCmdChannelConnectResult(boolean bResult);

        void notifyCallOutStatus(int status);

        void onLiveStreamStatusChange(int status);

        void onLiveTranscriptionMsgReceived(String ltMsg, long userId, int msgType, boolean isComplete);

        void onLiveTranscriptionMsgInfoReceived(LiveTranscriptionMessageInfoImpl msgInfo);

        void onLiveTranscriptionMsgError(LiveTranscriptionLanguageImpl spokenLanguage, LiveTranscriptionLanguageImpl transcriptLanguage);

        void onLiveTranscriptionStatus(int status);

        void onSSLCertVerifyNotification(VerifyCertEvent evt);

        void onProxySettingNotification(String szRetAddr, int iPort, String szError);

        void onPrepareUnloadMeetingModule();

        void onProxyDetectComplete();

        void onOneWayAudioRawDataReceived(final ByteBuffer buffer, final int datasize,
                                          final int framesize, final int sampleRate, final int userId, final long tsMs);

        void onShareAudioRawDataReceived(final ByteBuffer buffer, final int datasize,
                                         final int framesize, final int sampleRate, final long tsMs);

        void onMixedAudioRawDataReceived(final ByteBuffer buffer, final int datasize,
                                         final int framesize, final int sampleRate, final long tsMs);

        void onPreprocessDataReceived(final ByteBuffer buffer, final int datasize,
                                      final int framesize, final int sampleRate, final long tsMs);

    }

    /**
     * The begin log includes the address, port and error text exactly as received.
     */
    private void onProxySettingNotificationImpl(String szRetAddr, int iPort, String szError) {
        Logger.debug(TAG, "onProxySettingNotificationImpl begin:" + szRetAddr + ":" + iPort + ":" + szError);
        IListener[] arr = mListenerList.getAll();
        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onProxySettingNotification(szRetAddr, iPort, szError);
            }
        }
        Logger.debug(TAG, "onProxySettingNotificationImpl end");
    }

    private void onProxySettingNotification(String szRetAddr, int iPort, String szError) {
        onProxySettingNotificationImpl(szRetAddr, iPort, szError);
    }

    /**
     * evt.toString() runs in the begin log, so a null evt throws NullPointerException before any
     * listener is called.
     */
    private void onSSLCertVerifyNotificationImpl(VerifyCertEvent evt) {
        Logger.debug(TAG, SettingsHelper.startBuilder("onSSLCertVerifyNotificationImpl begin:").append(evt.toString()).toString());
        IListener[] arr = mListenerList.getAll();
        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onSSLCertVerifyNotification(evt);
            }
        }
        Logger.debug(TAG, "onSSLCertVerifyNotificationImpl end");
    }

    private void onSSLCertVerifyNotification(VerifyCertEvent evt) {
        onSSLCertVerifyNotificationImpl(evt);
    }

    private void onProxyDetectComplete() {
        onProxyDetectCompleteImpl();
    }

    /**
     * Carries no data and does no state work before the fan-out.
     */
    private void onProxyDetectCompleteImpl() {
        Logger.debug(TAG, "onProxyDetectCompleteImpl begin");

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onProxyDetectComplete();
            }
        }

        Logger.debug(TAG, "onProxyDetectCompleteImpl end");
    }

    /**
     * resetAndCleanConf can block for up to about 3 seconds waiting on GL tasks, and listeners get
     * onPrepareUnloadMeetingModule only after it returns.
     */
    private void onPrepareUnloadMeetingModuleImpl() {
        Logger.debug(TAG, "onPrepareUnloadMeetingModuleImpl begin");
        
        resetAndCleanConf();

        IListener[] arr = mListenerList.getAll();

        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).onPrepareUnloadMeetingModule();
            }
        }

        Logger.debug(TAG, "onPrepareUnloadMeetingModuleImpl end");
    }

    public void onMeetingModuleReady() {
        onMeetingModuleReadyImpl();
    }

    public void onPrepareUnloadMeetingModule() {
        onPrepareUnloadMeetingModuleImpl();
    }

    /**
     * Clears the leave-complete flag that resetAndCleanConf sets, so each unload and ready cycle
     * starts from false.
     */
    private void onMeetingModuleReadyImpl() {
        RTCConference.getInstance().setConfLeaveComplete(false);

        Logger.debug(TAG, "onMeetingModuleReadyImpl begin");

        Logger.debug(TAG, "onMeetingModuleReadyImpl end");
    }

    /**
     * Only logs the user id; the frame buffers and sizes are not read or passed on.
     */
    public void onVideoRawDataReceivedImpl(int userId, ByteBuffer y, ByteBuffer u, ByteBuffer v,
                                           boolean isJpeg, int channelIndex, int width, int height, long tsMs) {
        Logger.debug(TAG, "onVideoRawDataReceivedImpl begin userId=%d", userId);
    }

    /**
     * Only logs the user id, like the video handler.
     */
    public void onShareRawDataReceivedImpl(int userId, ByteBuffer y, ByteBuffer u, ByteBuffer v,
                                           boolean isJpeg, int channelIndex, int width, int height, long tsMs) {

        Logger.debug(TAG, "onShareRawDataReceivedImpl begin userId=%d", userId);

    }

    /**
     * Tries the urgent-audio priority first, and if Process.setThreadPriority throws, for example
     * a SecurityException, falls back to the plain audio priority. A failure at either level is
     * only logged.
     */
    private static void setThreadPriorityAudio(int tid) {
        try {
            Process.setThreadPriority(tid, Process.THREAD_PRIORITY_URGENT_AUDIO);
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
            try {
                Process.setThreadPriority(tid, Process.THREAD_PRIORITY_AUDIO);
            } catch (Exception e3) {
                Logger.error(TAG, e3.toString());
            }
        }
    }

    /**
     * Fans out without a type check and reads the listener list on its own, apart from its
     * caller's array.
     */
    private void simulationUserLeft() {
        IListener[] arr = mListenerList.getAll();
        if (arr != null) {
            for (IListener listener : arr) {
                ((IRTCConferenceEventUIListener) listener).simulationUserLeft();
            }
        }
    }

    /**
     * Does nothing when no delegate is set, so the join, share and status handlers still notify
     * listeners without a refresh.
     */
    private void updateSessionAndUser() {
        if (internalDelegate != null) {
            internalDelegate.updateSessionAndUser();
        }
    }

    /**
     * Ends the share and screen share first, tells the video unit manager and the conference to
     * prepare for unload, waits for pending GL tasks, and only then marks the leave as complete.
     */
    private void resetAndCleanConf() {
        ShareServer.getInstance().endShare();
        ScreenShareServer.getInstance().stopShare();
        SDKVideoUnitMgr.getInstance().onPrepareUnloadMeetingModule();
        RTCConference.getInstance().onPrepareUnloadMeetingModule();
        // 等待GL RUN任务都执行完毕后再离开回调
        int MAX_WAIT_GL_RUN_TIME = 1500;
        int count = 0;
        // Sleeps 2 ms per pass for at most 1500 passes, so the wait is capped near 3 seconds (1500
        // × 2 ms) plus scheduling slack. It stops early once the pending GL count reaches zero.
        for (; SDKVideoUnitMgr.getWaitGLRunTaskCount() > 0 && count < MAX_WAIT_GL_RUN_TIME; ++count) {
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Logger.info(TAG, "wait GL run tasks, sleep exception");
                // Resetting the counter after an interrupt makes the loop condition false at its
                // next check, so an interrupt ends the wait.
                SDKVideoUnitMgr.resetWaitGLRunTaskCount();
            }
        }
        // count is the number of 2 ms sleeps taken, which gives the approximate wait time.
        Logger.debug(TAG, "glrun wait:" + count);
        // Runs even after a timeout, so a leftover non-zero count does not carry into the next
        // unload.
        SDKVideoUnitMgr.resetWaitGLRunTaskCount();

        // Set only after the GL wait; onMeetingModuleReadyImpl clears it again.
        RTCConference.getInstance().setConfLeaveComplete(true);
    }

    /**
     * updateSessionAndUser is called for the join notification, share changes, and audio, video or
     * user-join events that include the local user. retMyUser is called for error types 2007 and
     * 2008.
     */
    public interface ISDKInternalDelegate {
        void updateSessionAndUser();

        void retMyUser();
    }

    // BEGIN 移除MMR用户
    private void removeMMRUser(List<Integer> changedUserList) {
        // Returns early on a null or empty list, or when the user helper is missing. Ids for which
        // getCmmUser returns null are kept.
        if (changedUserList == null || changedUserList.isEmpty())
            return;

        RTCConfUserHelper confUserHelper = RTCConference.getInstance().getConfUserHelper();
        if (confUserHelper == null)
            return;

        // Matches are collected first and removed afterwards with removeAll, because removing from
        // the list while iterating it would throw ConcurrentModificationException for standard
        // lists. The capacity is the worst case, where every user is an MMR user.
        List<Integer> mmrUsers = new ArrayList<>(changedUserList.size());

        for (Integer userId : changedUserList) {
            CmmUser cmmUser = confUserHelper.getCmmUser(userId);
            if(cmmUser != null && cmmUser.isMMRUser())
                mmrUsers.add(userId);
        }

        if (!mmrUsers.isEmpty()) {
            // removeAll drops every occurrence. For example, [5, 7, 9, 7] with user 7 as an MMR
            // user becomes [5, 9].
            changedUserList.removeAll(mmrUsers);
        }
    }
    // END 移除MMR用户
}
