/*
 * Implements the SDK entry point: initialize starts the native engine, builds one shared set of
 * feature helpers held in static fields and registers a single conference event listener;
 * joinSession validates and forwards a session context; cleanup tears the engine down and nulls
 * most helpers. Native conference callbacks arrive at the anonymous listener, which turns numeric
 * user ids and status codes into SDK user objects and enum values and then fans each event out to
 * the delegates in the static listener list. The static usersById map links extra camera stream
 * node ids to their parent users between join and leave events. Calls are meant to go initialize,
 * joinSession, leaveSession, cleanup; getSession returns null until initialize has succeeded.
 */
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import us.zoom.androidlib.util.IListener;
import us.zoom.androidlib.util.ListenerList;
import us.zoom.androidlib.util.MethodTrace;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.internal.LiveTranscriptionLanguageImpl;
import us.zoom.internal.LiveTranscriptionMessageInfoImpl;
import us.zoom.internal.RTCCameraControlHelper;
import us.zoom.internal.RTCConference;
import us.zoom.internal.RTCConferenceEventUI;
import us.zoom.internal.SDKApplication;
import us.zoom.internal.SDKConfInterfaceHelper;
import us.zoom.internal.SDKEngine;
import us.zoom.internal.VerifyCertEvent;
import us.zoom.internal.ZoomVideoSDKAudioSettingHelperImpl;
import us.zoom.internal.ZoomVideoSDKLiveTranscriptionHelperImpl;
import us.zoom.internal.ZoomVideoSDKPhoneHelperImpl;
import us.zoom.internal.ZoomVideoSDKProxySettingHandlerImpl;
import us.zoom.internal.ZoomVideoSDKRecordingHelperImpl;
import us.zoom.internal.ZoomVideoSDKSSLCertVerificationHandlerImpl;
import us.zoom.internal.ZoomVideoSDKVBHelperFactory;
import us.zoom.internal.chat.RTCConfMessageItem;
import us.zoom.internal.user.CmmUser;
import virtualbackground.NoopVirtualBackgroundHelper;

class ZoomVideoSDKImpl extends ZoomVideoSDK {
    /**
     * Allowed session name characters: ASCII letters, digits, underscore, space and the listed
     * punctuation, at least one of them. String.matches tests the whole string, so "Team sync #1"
     * passes while "café" fails on the accented letter and joinSession reports 1503.
     */
    private static final String sessionNamePattern = "[A-Za-z0-9_ !#$%&()+\\-:;<=.>?@\\[\\]^{}|~,]+";
    /**
     * Static, so every instance and the static callback code share one delegate list. addListener
     * admits only ZoomVideoSDKDelegate objects, and several dispatch loops below cast without an
     * instanceof check, relying on that.
     */
    private static ListenerList listeners = new ListenerList();
    /**
     * Handler on the main looper; the proxy, certificate, camera-control and pre-join error
     * callbacks are posted through it so delegates get them on the main thread rather than on the
     * thread the callback came in on.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The single listener that initializeHelpers registers with RTCConferenceEventUI; each
     * override maps raw ids and codes to SDK types and calls the matching ZoomVideoSDKDelegate
     * method on every registered delegate.
     */
    private static RTCConferenceEventUI.IRTCConferenceEventUIListener conferenceEventListener = new RTCConferenceEventUI.SimpleRTCConferenceEventUIListener() {
        @Override
        public void onUserVideoStatusChanged(final List<Integer> userlist) {
            // The user list is converted once and the same list object goes to every delegate; ids
            // with no matching session user are dropped by convertUserIds.
            IListener[] ds = listeners.getAll();

            if (ds != null) {
                List<ZoomVideoSDKUser> users = toUserList(userlist);
                for (IListener d : ds) {
                    ((ZoomVideoSDKDelegate) d).onUserVideoStatusChanged(currentVideoHelper(), users);
                }
            }
        }

        @Override
        public void onUserJoin(final List<Integer> userlist) {
            IListener[] ds = listeners.getAll();
            // the local user is not reported as joining
            if (ds != null) {
                // myNodeId is a boxed Integer, so the remove call below resolves to
                // List.remove(Object) and deletes the value; with a primitive int it would remove
                // by index instead. The caller's list is changed in place, so the later
                // multi-camera pass sees the list without the local user.
                Integer myNodeId = RTCConference.getInstance().getConfUserHelper().getMyUserId();
                if (userlist != null && userlist.contains(myNodeId)) {
                    userlist.remove(myNodeId);
                }
                // When the local user was the only entry, nothing is dispatched and no
                // multi-camera stream is recorded.
                if (userlist.isEmpty()) {
                    return;
                }
                List<ZoomVideoSDKUser> users = toUserList(userlist);
                for (IListener d : ds) {
                    ((ZoomVideoSDKDelegate) d).onUserJoin(currentUserHelper(), users);
                }
                // Runs after the plain join callbacks, so delegates hear of the parent user before
                // any of its extra camera streams.
                updateMultiCameraStreams(userlist, ds, ZoomVideoSDKMultiCameraStreamStatus.Status_Joined);
            }
        }

        @Override
        public void onUserAudioStatusChanged(final List<Integer> userlist) {
            IListener[] ds = listeners.getAll();

            if (ds != null) {
                List<ZoomVideoSDKUser> users = toUserList(userlist);
                for (IListener d : ds) {
                    ((ZoomVideoSDKDelegate) d).onUserAudioStatusChanged(currentVirtualAudioHelper(), users);
                }
            }
        }

        @Override
        public void onUserLeft(final List<Integer> userlist) {
            IListener[] ds = listeners.getAll();

            if (ds != null) {
                // Ids are resolved to users before the session's user map is pruned below, because
                // after removeUsers those ids would no longer resolve.
                List<ZoomVideoSDKUser> users = toUserList(userlist);
                for (IListener d : ds) {
                    ((ZoomVideoSDKDelegate) d).onUserLeave(currentUserHelper(), users);
                }
            }
            // Pruning runs even when no delegates are registered, keeping the session's user map
            // in step with the conference.
            ZoomVideoSDKSession session = ZoomVideoSDK.getInstance().getSession();
            if (session instanceof ZoomVideoSDKSessionImpl) {
                ZoomVideoSDKSessionImpl sessionImpl = (ZoomVideoSDKSessionImpl) session;
                sessionImpl.removeUsers(userlist);
            }
            // Uses the same id list, after the session map was pruned; for a leave,
            // updateMultiCameraStreams reads usersById rather than the session map, so stream
            // owners are still found.
            updateMultiCameraStreams(userlist, ds, ZoomVideoSDKMultiCameraStreamStatus.Status_Left);

        }

        // For a leave, an id that is a multi-stream child or whose conference user is already gone
        // is looked up in usersById and its mapping removed. For any other status, only
        // multi-stream children are handled: the parent user is found through getParent and stored
        // under the child id. Example: child node 42 with parent 7 joins, so usersById gets 42 ->
        // user 7; when 42 leaves, user 7 is read back, the entry removed, and both the pipe and
        // the canvas events fire for user 7.
        private void updateMultiCameraStreams(List<Integer> userlist, IListener[] ds, ZoomVideoSDKMultiCameraStreamStatus status) {
            for (int nodeId : userlist) {
                CmmUser localZoomVideoSDKUser = RTCConference.getInstance().getConfUserHelper().getCmmUser(nodeId);
                // Constant used only as the comparison value; status == streamStatus means "this
                // is a leave".
                ZoomVideoSDKMultiCameraStreamStatus streamStatus = ZoomVideoSDKMultiCameraStreamStatus.Status_Left;
                ZoomVideoSDKUser user = null;
                if (status == streamStatus) {
                    if (localZoomVideoSDKUser == null || localZoomVideoSDKUser.isMultiStreamVideoUser()) {
                        user = usersById.get(nodeId);
                        usersById.remove(nodeId);
                    }
                } else {
                    if (localZoomVideoSDKUser == null || !localZoomVideoSDKUser.isMultiStreamVideoUser()) {
                        continue;
                    }
                    // If the parent is not a session user, no mapping is stored and no stream
                    // event is sent for this child.
                    user = getUser((int) (localZoomVideoSDKUser.getParent()));
                    if (null != user) {
                        usersById.put(nodeId, user);
                    }
                }
                if (null != user) {
                    // The boolean asks for the leave case, true on leave and false on join, for
                    // both the pipe and the canvas of this child node.
                    ZoomVideoSDKRawDataPipe pipe = user.getMultiCameraStreamPipe(nodeId, status == streamStatus);
                    ZoomVideoSDKVideoCanvas canvas = user.getMultiCameraCanvas(nodeId, status == streamStatus);
                    if (ds != null) {
                        // Each delegate gets two calls per stream, one with the raw data pipe
                        // overload and one with the video canvas overload.
                        for (IListener d : ds) {
                            ((ZoomVideoSDKDelegate) d).onMultiCameraStreamStatusChanged(status, user, pipe);
                            ((ZoomVideoSDKDelegate) d).onMultiCameraStreamStatusChanged(status, user, canvas);
                        }
                    }
                }
            }

        }

        @Override
        public void onMixedAudioRawDataReceived(final ByteBuffer data, int sampleRate, int channelCount, int dataLength, long ts) {
            IListener[] ds = listeners.getAll();

            if (ds != null) {
                // One wrapper object around the native buffer is built and shared by all
                // delegates.
                ZoomVideoSDKAudioRawData raw = new ZoomVideoSDKAudioRawData(data, sampleRate, channelCount, dataLength, ts);
                for (IListener d : ds) {
                    ((ZoomVideoSDKDelegate) d).onMixedAudioRawDataReceived(raw);
                }
            }
        }

        @Override
        public void onOneWayAudioRawDataReceived(final ByteBuffer data, int sampleRate, int channelCount, int dataLength, int userId, long ts) {
            IListener[] ds = listeners.getAll();

            if (ds != null) {
                // The user is looked up by the sender's id with no null check, unlike
                // onCommandReceived, so the delegate gets whatever the session lookup returns.
                ZoomVideoSDKUser user = ((ZoomVideoSDKSessionImpl) ZoomVideoSDK.getInstance().getSession()).getUser(userId);
                ZoomVideoSDKAudioRawData raw = new ZoomVideoSDKAudioRawData(data, sampleRate, channelCount, dataLength, ts);
                for (IListener d : ds) {
                    ((ZoomVideoSDKDelegate) d).onOneWayAudioRawDataReceived(raw, user);
                }
            }
        }

        @Override
        public void onShareAudioRawDataReceived(ByteBuffer buffer, int sampleRate, int channelCount, int len, long ts) {
            IListener[] ds = listeners.getAll();

            if (ds != null) {
                ZoomVideoSDKAudioRawData raw = new ZoomVideoSDKAudioRawData(buffer, sampleRate, channelCount, len, ts);
                for (IListener d : ds) {
                    ((ZoomVideoSDKDelegate) d).onShareAudioRawDataReceived(raw);
                }
            }
        }

        @Override
        public void onUserActiveAudioChanged(final List<Integer> userlist) {
            IListener[] ds = listeners.getAll();

            if (ds != null) {
                List<ZoomVideoSDKUser> users = toUserList(userlist);
                for (IListener d : ds) {
                    ((ZoomVideoSDKDelegate) d).onUserActiveAudioChanged(currentVirtualAudioHelper(), users);
                }
            }
        }

        @Override
        public void onUserShareStatusChanged(int userId, int status) {
            IListener[] ds = listeners.getAll();
            // Native codes map as 1 Start, 2 Pause, 3 Resume, 4 Stop; any other value stays None
            // and is still dispatched. Example: status 2 reaches delegates as
            // ZoomVideoSDKShareStatus_Pause.
            ZoomVideoSDKShareStatus shareStatus = ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_None;

            switch (status) {
                case 1:
                    shareStatus = ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Start;
                    break;
                case 2:
                    shareStatus = ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Pause;
                    break;
                case 3:
                    shareStatus = ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Resume;
                    break;
                case 4:
                    shareStatus = ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Stop;
                    break;
                default:
                    break;
            }
            if (ds != null) {
                for (IListener d : ds) {
                    ((ZoomVideoSDKDelegate) d).onUserShareStatusChanged(currentShareHelper(), getUser(userId), shareStatus);
                }
            }
        }

        @Override
        public void onLiveStreamStatusChange(int status) {
            IListener[] ds = listeners.getAll();
            // Native codes map as 1 InProgress, 2 Connecting, 3 FailedTimeout, 4 StartFailed, 5
            // Ended; other values stay None and are still dispatched.
            ZoomVideoSDKLiveStreamStatus liveStreamStatus = ZoomVideoSDKLiveStreamStatus.ZoomVideoSDKLiveStreamStatus_None;

            switch (status) {
                case 1:
                    liveStreamStatus = ZoomVideoSDKLiveStreamStatus.ZoomVideoSDKLiveStreamStatus_InProgress;
                    break;
                case 2:
                    liveStreamStatus = ZoomVideoSDKLiveStreamStatus.ZoomVideoSDKLiveStreamStatus_Connecting;
                    break;
                case 3:
                    liveStreamStatus = ZoomVideoSDKLiveStreamStatus.ZoomVideoSDKLiveStreamStatus_FailedTimeout;
                    break;
                case 4:
                    liveStreamStatus = ZoomVideoSDKLiveStreamStatus.ZoomVideoSDKLiveStreamStatus_StartFailed;
                    break;
                case 5:
                    liveStreamStatus = ZoomVideoSDKLiveStreamStatus.ZoomVideoSDKLiveStreamStatus_Ended;

                default:
                    break;

            }

            if (ds != null) {
                for (IListener d : ds) {
                    ((ZoomVideoSDKDelegate) d).onLiveStreamStatusChanged(currentLiveStreamHelper(), liveStreamStatus);
                }
            }
        }

        @Override
        public void onConfJoin() {
            IListener[] ds = listeners.getAll();

            if (ds != null) {
                for (IListener d : ds) {
                    ((ZoomVideoSDKDelegate) d).onSessionJoin();
                }
            }
        }

        @Override
        public void onConfLeave() {
            // Leave handling goes through notifySessionLeave, which tells delegates and then
            // clears video subscriptions and usersById.
            ZoomVideoSDKImpl.leaveConference();
        }

        @Override
        public void onUserRecordAgreementNotification(int userId) {
            // Consent events for ids not in the session are dropped before any delegate is
            // consulted.
            ZoomVideoSDKUser user = getUser(userId);
            if (user == null) {
                return;
            }
            IListener[] ds = listeners.getAll();

            if (ds != null) {
                for (IListener d : ds) {
                    if (d instanceof ZoomVideoSDKDelegate) {
                        ((ZoomVideoSDKDelegate) d).onUserRecordingConsent(user);
                    }
                }
            }
        }

        @Override
        public void onLiveTranscriptionStatus(int status) {
            // The native status is converted once, outside the delegate loop.
            ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionStatus statusTmp = ZoomVideoSDKLiveTranscriptionHelperImpl.transformStatus(status);
            IListener[] zoomVideoDelegates = listeners.getAll();
            if (zoomVideoDelegates != null) {
                for (IListener d : zoomVideoDelegates) {
                    if (d instanceof ZoomVideoSDKDelegate) {
                        ((ZoomVideoSDKDelegate) d).onLiveTranscriptionStatus(statusTmp);
                    }
                }
            }
        }

        @Override
        public void onLiveTranscriptionMsgReceived(String msgContent, long userNodeId, int operationType, boolean isSimpleTrans) {
            // A transcript line from an unknown speaker is logged and dropped.
            ZoomVideoSDKUser userTmp = ((ZoomVideoSDKSessionImpl) ZoomVideoSDK.getInstance().getSession()).getUser((int) userNodeId);
            if (userTmp == null) {
                ZMLog.error(TAG, "onLiveTranscriptionMsgReceived fail for null user");
                return;
            }
            ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionOperationType operationTypeTmp = ZoomVideoSDKLiveTranscriptionHelperImpl.transformOperationType(operationType);
            // A simple transcription overrides whatever transformOperationType produced and is
            // reported as NoTranslation.
            if (isSimpleTrans) {
                operationTypeTmp = ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionOperationType.ZoomVideoSDKLiveTranscription_OperationType_NoTranslation;
            }
            IListener[] zoomVideoDelegates = listeners.getAll();
            if (zoomVideoDelegates != null) {
                for (IListener d : zoomVideoDelegates) {
                    if (d instanceof ZoomVideoSDKDelegate) {
                        ((ZoomVideoSDKDelegate) d).onLiveTranscriptionMsgReceived(msgContent, userTmp, operationTypeTmp);
                    }
                }
            }
        }

        @Override
        public void onLiveTranscriptionMsgInfoReceived(LiveTranscriptionMessageInfoImpl liveTranscriptionMessageInfoImpl) {
            IListener[] zoomVideoDelegates = listeners.getAll();
            if (zoomVideoDelegates != null) {
                for (IListener d : zoomVideoDelegates) {
                    if (d instanceof ZoomVideoSDKDelegate) {
                        ((ZoomVideoSDKDelegate) d).onLiveTranscriptionMsgInfoReceived(liveTranscriptionMessageInfoImpl);
                    }
                }
            }
        }

        @Override
        public void onLiveTranscriptionMsgError(LiveTranscriptionLanguageImpl spokenLang, LiveTranscriptionLanguageImpl transLang) {
            IListener[] zoomVideoDelegates = listeners.getAll();
            if (zoomVideoDelegates != null) {
                for (IListener d : zoomVideoDelegates) {
                    if (d instanceof ZoomVideoSDKDelegate) {
                        ((ZoomVideoSDKDelegate) d).onLiveTranscriptionMsgError(spokenLang, transLang);
                    }
                }
            }
        }

        @Override
        public void onProxySettingNotification(final String ip, final int port, final String user) {
            // Posted to the main thread; ip, port and user are final so the Runnable can capture
            // them, and the handler wrapping them is shared by all delegates.
            currentMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    IListener[] ds = listeners.getAll();

                    if (ds != null) {
                        ZoomVideoSDKProxySettingHandler handler = new ZoomVideoSDKProxySettingHandlerImpl(ip, port, user);
                        for (IListener d : ds) {
                            if (d instanceof ZoomVideoSDKDelegate) {
                                ((ZoomVideoSDKDelegate) d).onProxySettingNotification(handler);
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void onSSLCertVerifyNotification(final VerifyCertEvent event) {
            currentMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The pending certificate event is cancelled through the network helper first,
                    // then delegates receive one handler that wraps the same event object.
                    RTCConference.getInstance().getNetworkHelper().cancel(event);
                    IListener[] ds = listeners.getAll();
                    if (ds != null) {
                        ZoomVideoSDKSSLCertVerificationHandler handler = new ZoomVideoSDKSSLCertVerificationHandlerImpl(event);
                        for (IListener d : ds) {
                            if (d instanceof ZoomVideoSDKDelegate) {
                                ((ZoomVideoSDKDelegate) d).onSSLCertVerifiedFailNotification(handler);
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void onConferenceVideoFeccCmdNotification(int cmd, final int userId) {
            // The user is resolved before the command code is checked, even for the decline
            // branch, which uses only the raw id.
            ZoomVideoSDKUser user = getUser(userId);
            // Command 13 reports an agreed camera-control request, 12 a refused one, and 11
            // triggers an automatic decline on the main thread; any other code is ignored.
            if (cmd == 13) {
                handleCameraControlRequest(user, true);
            } else if (cmd == 12) {
                handleCameraControlRequest(user, false);
            } else if (cmd == 11) {
                currentMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The return value of decline is only logged, never passed to delegates.
                        int ret = RTCCameraControlHelper.decline(userId);
                        ZMLog.info(getTag(), "auto decline :".concat(String.valueOf(userId)).concat(" ret:").concat(String.valueOf(ret)));
                    }
                });
            }
        }

        @Override
        public void onCmdChannelConnectResult(boolean ok) {
            IListener[] ds = listeners.getAll();

            if (ds != null) {
                for (IListener d : ds) {
                    if (d instanceof ZoomVideoSDKDelegate) {
                        ((ZoomVideoSDKDelegate) d).onCommandChannelConnectResult(ok);
                    }
                }
            }
        }

        @Override
        public void onCommandReceived(int userId, String command) {
            // Commands from ids that are not session users are dropped.
            ZoomVideoSDKUser user = ((ZoomVideoSDKSessionImpl) ZoomVideoSDK.getInstance().getSession()).getUser(userId);
            if (user == null) {
                return;
            }
            IListener[] ds = listeners.getAll();

            if (ds != null) {
                for (IListener d : ds) {
                    if (d instanceof ZoomVideoSDKDelegate) {
                        ((ZoomVideoSDKDelegate) d).onCommandReceived(user, command);
                    }
                }
            }
        }

        @Override
        public void notifyCallOutStatus(final int call_status) {
            // mapPhoneStatus returns a raw Pair: first is the phone status, second the failure
            // reason, both cast here.
            Pair statusPair = RTCConference.getInstance().getPhoneHelper().mapPhoneStatus(call_status);
            ZoomVideoSDKPhoneStatus phoneStatus = (ZoomVideoSDKPhoneStatus) statusPair.first;
            ZoomVideoSDKPhoneFailedReason reason = (ZoomVideoSDKPhoneFailedReason) statusPair.second;
            // getListeners returns the same static list used elsewhere.
            IListener[] delegates = getListeners().getAll();
            if (delegates != null) {
                for (IListener d : delegates) {
                    if (d instanceof ZoomVideoSDKDelegate) {
                        ((ZoomVideoSDKDelegate) d).onInviteByPhoneStatus(phoneStatus, reason);
                    }
                }
            }
        }

        @Override
        public void simulationUserLeft() {
            // Reports every session user except the local one as having left, in a single
            // onUserLeave call. Example: session users {self, A, B} produce [A, B]; a session with
            // only self produces no event. Failures such as a session that is not a
            // ZoomVideoSDKSessionImpl are caught and logged, and then no event is sent. The
            // session's user map is read but not pruned here.
            ZoomVideoSDKSession session = ZoomVideoSDK.getInstance().getSession();
            List<ZoomVideoSDKUser> userlist = null;
            Map<Integer, ZoomVideoSDKUser> allUsers;
            try {
                // Reads the session implementation's users field directly instead of going through
                // a getter.
                allUsers = ((ZoomVideoSDKSessionImpl) session).users;
                userlist = new ArrayList<>(allUsers.size());
                userlist.addAll(allUsers.values());
                userlist.remove(session.getMySelf());
            } catch (Exception e) {
                ZMLog.error(TAG, e.toString());
            }
            if (userlist != null && userlist.size() > 0) {
                IListener[] ds = listeners.getAll();

                if (ds != null) {
                    for (IListener d : ds) {
                        ((ZoomVideoSDKDelegate) d).onUserLeave(currentUserHelper(), userlist);
                    }
                }
            }
        }

        @Override
        public void onError(final int errorCode, int detailError) {
            // Code 2009 is swallowed completely: no log line and no delegate callback.
            if (errorCode == 2009) {
                return;
            }
            // error 2007: reapply the session's video source and virtual audio settings
            if (errorCode == 2007 && currentSessionContext() != null) {
                // As in joinSession, a video preprocessor takes precedence over an external video
                // source, so at most one of them is reapplied.
                int ret;
                if (currentSessionContext().preProcessor != null) {
                    ret = currentVideoSourceHelper().setVideoPreProcessor(currentSessionContext().preProcessor);
                    ZMLog.debug(TAG, "setVideoSourcePreProcessor:".concat(String.valueOf(ret)));
                } else if (currentSessionContext().externalVideoSource != null) {
                    ret = currentVideoSourceHelper().setExternalVideoSource2(currentSessionContext().externalVideoSource);
                    ZMLog.debug(TAG, "setExternalVideoSource:".concat(String.valueOf(ret)));
                }
                if (currentSessionContext().virtualAudioMic != null) {
                    ret = currentVirtualAudioHelper().setVirtualMic(currentSessionContext().virtualAudioMic);
                    ZMLog.debug(TAG, "setAudioDataPreprocessor:".concat(String.valueOf(ret)));
                }
                int tmepAudioRawDataMemoryMode;
                // -1 means initialize never stored a mode, and 0 is passed to setVirtualSpeaker in
                // that case, the same rule joinSession uses.
                if (audioRawDataMemoryMode == -1) {
                    tmepAudioRawDataMemoryMode = 0;
                } else {
                    tmepAudioRawDataMemoryMode = audioRawDataMemoryMode;
                }
                if (currentSessionContext().virtualAudioSpeaker != null) {
                    ret = currentVirtualAudioHelper().setVirtualSpeaker(currentSessionContext().virtualAudioSpeaker, tmepAudioRawDataMemoryMode);
                    ZMLog.debug(TAG, "setVirtualAudioSpeaker:".concat(String.valueOf(ret)));
                }
            }
            // Every code except 2009 reaches here and is logged and dispatched, 2007 included
            // after its settings were reapplied.
            ZMLog.info(TAG, "onError:".concat(String.valueOf(errorCode)).concat(" detailEr:").concat(String.valueOf(detailError)));
            IListener[] ds = listeners.getAll();
            if (ds != null) {
                for (IListener d : ds) {
                    ((ZoomVideoSDKDelegate) d).onError(errorCode);
                }
            }
        }

        @Override
        public void onConferencePasswordWrong() {
            IListener[] ds = listeners.getAll();

            if (ds != null) {
                for (IListener d : ds) {
                    ((ZoomVideoSDKDelegate) d).onSessionPasswordWrong(new PasswordHandlerImpl());
                }
            }
        }

        @Override
        public void onConferenceNeedPassword() {
            IListener[] ds = listeners.getAll();

            if (ds != null) {
                for (IListener d : ds) {
                    ((ZoomVideoSDKDelegate) d).onSessionNeedPassword(new PasswordHandlerImpl());
                }
            }
        }

        @Override
        public void onCloudRecordingStatusNotification(int status, ZoomVideoSDKRecordingConsentHandler handler) {
            // Native codes map as 0 Start, 1 Stop, 2 DiskFull, 3 Pause; unlike the share and live
            // stream mappings, an unknown code returns without notifying anyone. The consent
            // handler is passed through unchanged.
            ZoomVideoSDKRecordingStatus recordingStatus;
            switch (status) {
                case 0:
                    recordingStatus = ZoomVideoSDKRecordingStatus.Recording_Start;
                    break;
                case 1:
                    recordingStatus = ZoomVideoSDKRecordingStatus.Recording_Stop;
                    break;
                case 3:
                    recordingStatus = ZoomVideoSDKRecordingStatus.Recording_Pause;
                    break;
                case 2:
                    recordingStatus = ZoomVideoSDKRecordingStatus.Recording_DiskFull;
                    break;
                default:
                    return;
            }
            IListener[] ds = listeners.getAll();

            if (ds != null) {
                for (IListener d : ds) {
                    if (d instanceof ZoomVideoSDKDelegate) {
                        ((ZoomVideoSDKDelegate) d).onCloudRecordingStatus(recordingStatus, handler);
                    }
                }
            }
        }

        @Override
        public void onUserManagerChanged(int userId) {
            // Manager changes for ids not in the session are dropped.
            ZoomVideoSDKUser user = ((ZoomVideoSDKSessionImpl) ZoomVideoSDK.getInstance().getSession()).getUser(userId);
            if (user != null) {
                IListener[] ds = listeners.getAll();

                if (ds != null) {
                    for (IListener d : ds) {
                        ((ZoomVideoSDKDelegate) d).onUserManagerChanged(user);
                    }
                }
            }
        }

        @Override
        public void onUserHostChanged(int userId) {
            IListener[] ds = listeners.getAll();

            if (ds != null) {
                for (IListener d : ds) {
                    ((ZoomVideoSDKDelegate) d).onUserHostChanged(currentUserHelper(), getUser(userId));
                }
            }
        }

        @Override
        public void onHostAskUnmute() {
            IListener[] ds = listeners.getAll();

            if (ds != null) {
                for (IListener d : ds) {
                    if (d instanceof ZoomVideoSDKDelegate) {
                        ((ZoomVideoSDKDelegate) d).onHostAskUnmute();
                    }
                }
            }
        }

        @Override
        public void onUserNameChanged(int userId) {
            ZoomVideoSDKUser user = ((ZoomVideoSDKSessionImpl) ZoomVideoSDK.getInstance().getSession()).getUser(userId);
            if (user != null) {
                IListener[] ds = listeners.getAll();

                if (ds != null) {
                    for (IListener d : ds) {
                        ((ZoomVideoSDKDelegate) d).onUserNameChanged(user);
                    }
                }
            }
        }

        @Override
        public void onChatNewMessageNotify(RTCConfMessageItem rtcConfMessageItem) {
            ZoomVideoSDKChatMessage zoomVideoSDKChatMessage;
            IListener d[] = getListeners().getAll();
            // The message is built even when no delegates are registered; it is null when the
            // sender has no conference user, and that null is dispatched.
            zoomVideoSDKChatMessage = buildChatMessage(rtcConfMessageItem);
            if (d != null) {
                for (IListener zoomVideoSDKDelegate : d) {
                    ((ZoomVideoSDKDelegate) zoomVideoSDKDelegate).onChatNewMessageNotify(currentChatHelper(), zoomVideoSDKChatMessage);


                }
            }
        }

        // First, when the sender id is positive and the sender's conference user exists, an empty
        // senderDisplayName on the item is filled with that user's screen name, changing the
        // passed item. Then sender and receiver are resolved to session users; with no sender
        // conference user the method returns null. A self-sent message whose sender is missing
        // from the session map falls back to getMySelf. The receiver stays null when no receiver
        // conference user is found.
        private ZoomVideoSDKChatMessage buildChatMessage(RTCConfMessageItem rtcConfMessageItem) {
            if (rtcConfMessageItem.senderUserId > 0) {
                CmmUser _e = RTCConference.getInstance().getConfUserHelper().getCmmUser(rtcConfMessageItem.senderUserId);
                if (_e != null) {
                    String sdu = _e.getScreenName();
                    if (TextUtils.isEmpty(rtcConfMessageItem.senderDisplayName)) {
                        rtcConfMessageItem.senderDisplayName = sdu;
                    }
                }
            }
            ZoomVideoSDKUser senderUser = null;
            ZoomVideoSDKUser reciverUser = null;
            CmmUser _s = RTCConference.getInstance().getConfUserHelper().getCmmUser(rtcConfMessageItem.senderUserId);
            CmmUser _r = RTCConference.getInstance().getConfUserHelper().getCmmUser(rtcConfMessageItem.receiverUserId);
            if (_s != null) {
                senderUser = ((ZoomVideoSDKSessionImpl) ZoomVideoSDK.getInstance().getSession()).getUser((int) _s.getNodeId());
                if (senderUser == null && rtcConfMessageItem.isSelfSend) {
                    senderUser = ZoomVideoSDK.getInstance().getSession().getMySelf();
                }
                if (_r != null) {
                    reciverUser = ((ZoomVideoSDKSessionImpl) ZoomVideoSDK.getInstance().getSession()).getUser((int) _r.getNodeId());
                }
            } else {
                return null;
            }

            return new ZoomVideoSDKChatMessage(rtcConfMessageItem.messageId,
                    senderUser,
                    reciverUser,
                    rtcConfMessageItem.contect,
                    rtcConfMessageItem.timeStamp, rtcConfMessageItem.isChattoAll, rtcConfMessageItem.isSelfSend);
        }

        @Override
        public void onChatDeleteMessageNotify(String messageId, int i) {
            IListener zoomVideoSDKDelegate[] = getListeners().getAll();
            ZoomVideoSDKChatMessageDeleteType deleteType = ZoomVideoSDKChatMessageDeleteType.SDK_CHAT_DELETE_BY_NONE;
            try {
                // The native value is used as an index into the enum's declared order; an index
                // outside 0..values().length-1 throws, which is caught, logged and ends the call
                // without any dispatch.
                deleteType = ZoomVideoSDKChatMessageDeleteType.values()[i];
            } catch (Exception e) {
                ZMLog.error(getTag(), "onChatMessageDeleted wrong delete type: ".concat(String.valueOf(i)));
                return;
            }
            if (zoomVideoSDKDelegate != null) {
                for (IListener zoomVideoSDKDelegate1 : zoomVideoSDKDelegate) {

                    ((ZoomVideoSDKDelegate) zoomVideoSDKDelegate1).onChatDeleteMessageNotify(currentChatHelper(), messageId, deleteType);
                }
            }
        }

        @Override
        public void onVideoNetworkStatusChanged(int userId) {
            // Forwards to the shared static notifier so the code path is the same as direct calls
            // to notifyVideoNetworkStatus.
            ZoomVideoSDKImpl.notifyVideoNetworkStatus(userId);
        }
    };


    /**
     * Ordinal of the audio raw data memory mode set by initialize; -1 until then. Read by
     * joinSession and by the 2007 error path when a virtual speaker is installed.
     */
    public static int audioRawDataMemoryMode = -1;

    /**
     * Maps a multi-camera child node id to its parent user; filled and emptied by
     * updateMultiCameraStreams and cleared by notifySessionLeave.
     */
    private static Map<Integer, ZoomVideoSDKUser> usersById = new HashMap<>();
    /**
     * Limit for both the session name check and, in joinSession, password truncation.
     */
    private final int maxSessionNameLength = 200;
    /**
     * Longer user names are cut to this length rather than rejected.
     */
    private final int maxUserNameLength = 128;

    private static final String TAG = "d";
    /**
     * Per-instance session object: a placeholder made lazily by getSession, replaced by
     * joinSession on success.
     */
    private ZoomVideoSDKSession session;
    /**
     * Per-instance flag, while the helpers it guards are static fields shared by all instances.
     */
    private boolean initialized = false;

    private static ZoomVideoSDKUserHelper userHelper;
    private static ZoomVideoSDKVideoHelper videoHelper;
    private static AudioHelperImpl virtualAudioHelper;
    private static ZoomVideoSDKAudioSettingHelperImpl audioSettingHelper;
    private static ZoomVideoSDKShareHelper shareHelper;
    private static ZoomVideoSDKLiveStreamHelper liveStreamHelper;

    private static ZoomVideoSDKChatHelper chatHelper;

    private static ZoomVideoSDKPhoneHelper phoneHelper;
    private static ZoomVideoSDKVirtualBackgroundHelper virtualBackgroundHelper;
    private static VideoPreProcessManager videoSourceHelper;

    private static CmdChannelImpl cmdChannel;

    private static ZoomVideoSDKRecordingHelperImpl recordingHelper;
    private static ZoomVideoSDKTestAudioDeviceHelper testAudioDeviceHelper;

    /**
     * Context of the last successful joinSession, kept so error 2007 can reapply its video and
     * audio settings; cleanup does not reset it.
     */
    private static ZoomVideoSDKSessionContext sessionContext;

    /**
     * Exposes the live listener list, not a copy, to code outside this class.
     */
    public static ListenerList getListeners() {
        return listeners;
    }

    public static void leaveConference() {
        notifySessionLeave();
    }

    public static ZoomVideoSDKVideoHelper currentVideoHelper() {
        return videoHelper;
    }

    public static ZoomVideoSDKShareHelper currentShareHelper() {
        return shareHelper;
    }

    public static ZoomVideoSDKLiveStreamHelper currentLiveStreamHelper() {
        return liveStreamHelper;
    }

    public static ZoomVideoSDKChatHelper currentChatHelper() {
        return chatHelper;
    }

    public static Handler currentMainHandler() {
        return mainHandler;
    }

    public static ZoomVideoSDKSessionContext currentSessionContext() {
        return sessionContext;
    }

    public static VideoPreProcessManager currentVideoSourceHelper() {
        return videoSourceHelper;
    }

    public static String getTag() {
        return TAG;
    }

    public static AudioHelperImpl currentVirtualAudioHelper() {
        return virtualAudioHelper;
    }

    public static ZoomVideoSDKUserHelper currentUserHelper() {
        return userHelper;
    }

    /**
     * Returns the live map as a raw Map, so callers see and may change the multi-camera mappings.
     */
    public static Map getUsersById() {
        return usersById;
    }

    /**
     * A no-op unless initialize succeeded. The in-session state is read before teardown, and the
     * leave notification is sent after the engine stops but before the listener list is cleared,
     * so delegates still hear onSessionLeave. Most helpers are then nulled; testAudioDeviceHelper,
     * sessionContext and the instance's session object are kept.
     */
    private void cleanUpImpl() {
        if (!initialized) {
            return;
        }

        // Must be captured before the conference is cleaned up below, because isInSession reads
        // the conference state that cleanUp tears down.
        boolean inSession = ZoomVideoSDK.getInstance().isInSession();
        RTCConferenceEventUI.getInstance().onPrepareUnloadMeetingModule();

        if (RTCConference.getInstance() != null) {
            RTCConference.getInstance().cleanUp();
        }
        SDKApplication.getInstance().stopMessageLoop();
        SDKEngine.cleanup();
        if (inSession) {
            ZMLog.info(TAG, "cleanUpImpl sinkOnConfLeave");
            notifySessionLeave();
        }
        initialized = false;
        // Cleared only after notifySessionLeave, otherwise delegates would miss the final leave
        // event.
        listeners.clear();
        videoHelper = null;
        virtualAudioHelper = null;
        audioSettingHelper = null;
        userHelper = null;
        shareHelper = null;
        liveStreamHelper = null;
        chatHelper = null;
        phoneHelper = null;
        virtualBackgroundHelper = null;
        videoSourceHelper = null;
        cmdChannel = null;
        recordingHelper = null;
    }

    /**
     * Looks up a public static getInstance on the factory through reflection; any exception,
     * including a failed cast of the result, yields a NoopVirtualBackgroundHelper, so after
     * initialize the virtual background getter does not return null.
     */
    private static ZoomVideoSDKVirtualBackgroundHelper createVirtualBackgroundHelper() {
        try {
            Class<?> factory = ZoomVideoSDKVBHelperFactory.class;
            Method getInstance = factory.getMethod("getInstance");
            return (ZoomVideoSDKVirtualBackgroundHelper) getInstance.invoke(null);
        } catch (Exception e) {
            return new NoopVirtualBackgroundHelper();
        }
    }

    /**
     * Delegates are told first; video subscriptions are dropped and usersById cleared only after
     * every delegate has returned.
     */
    private static void notifySessionLeave() {
        IListener[] delegates = listeners.getAll();
        if (delegates != null) {
            for (IListener d : delegates) {
                ((ZoomVideoSDKDelegate) d).onSessionLeave();
            }
        }
        ZoomVideoSDKUser.unsubscribeAll();
        usersById.clear();
    }


    public ZoomVideoSDKImpl() {
    }

    @Override
    public void addListener(ZoomVideoSDKDelegate listener) {
        listeners.add(listener);
    }

    @Override
    public int cleanup() {
        // Returns 0 in every case, including when initialize never succeeded.
        this.cleanUpImpl();
        return 0;
    }

    @Override
    public ZoomVideoSDKAudioHelper getAudioHelper() {
        return virtualAudioHelper;
    }

    @Override
    public ZoomVideoSDKAudioSettingHelper getAudioSettingHelper() {
        return audioSettingHelper;
    }

    @Override
    public ZoomVideoSDKChatHelper getChatHelper() {
        return chatHelper;
    }

    @Override
    public ZoomVideoSDKCmdChannel getCmdChannel() {
        return cmdChannel;
    }

    @Override
    public ZoomVideoSDKLiveStreamHelper getLiveStreamHelper() {
        return liveStreamHelper;
    }

    @Override
    public ZoomVideoSDKPhoneHelper getPhoneHelper() {
        return phoneHelper;
    }

    @Override
    public ZoomVideoSDKRecordingHelper getRecordingHelper() {
        return recordingHelper;
    }

    @Override
    public String getSDKVersion() {
        return SDKEngine.getVersion();
    }

    @Override
    public ZoomVideoSDKSession getSession() {
        // Before a successful initialize this logs and returns null. Afterwards, without a joined
        // session, a placeholder with empty name and password is created once and reused.
        if (!initialized) {
            ZMLog.error(TAG, "getSession fail for not init success");
            return null;
        }
        if (session == null) {
            session = new ZoomVideoSDKSessionImpl("", "", "", 0);
        }

        return session;
    }

    @Override
    public ZoomVideoSDKShareHelper getShareHelper() {
        return shareHelper;
    }

    @Override
    public ZoomVideoSDKTestAudioDeviceHelper getTestAudioDeviceHelper() {
        return testAudioDeviceHelper;
    }

    @Override
    public ZoomVideoSDKUserHelper getUserHelper() {
        return userHelper;
    }

    @Override
    public ZoomVideoSDKVideoHelper getVideoHelper() {
        return videoHelper;
    }

    @Override
    public ZoomVideoSDKVirtualBackgroundHelper getVirtualBackgroundHelper() {
        return virtualBackgroundHelper;
    }

    @Override
    public int initialize(Context ctx, ZoomVideoSDKInitParams params) {
        MethodTrace.begin("initialize");
        // A null context, null params or an empty domain return 7; these checks come before the
        // already-initialized check, so bad arguments still fail on a second call.
        if (ctx == null) {
            return 7;
        }
        if (params == null || ZmStringUtils.isEmptyOrNull(params.domain)) {
            return 7;
        }
        // A repeated call after success returns 0 without touching the engine or helpers.
        if (RTCConference.getInstance() != null && initialized) {
            return 0;
        }
        if (!params.domain.startsWith("https://") && !params.domain.startsWith("http://")) {
            params.domain = "https://".concat(params.domain);
        }
        SDKApplication.initializeForSDK(ctx);
        // A non-zero engine result is returned unchanged and no helpers are created.
        int ret = SDKEngine.initialize(SDKConfInterfaceHelper.liteZoomSDKInitParamsToRTCInitContext(params));
        if (ret != 0) {
            initialized = false;
            return ret;
        }
        if (initializeHelpers(params)) {
            // Stores the chosen mode's ordinal for later virtual speaker setup; a null mode is
            // stored as the Stack ordinal.
            ZoomVideoSDKRawDataMemoryMode audioRawDataMemoryModeTmp = params.audioRawDataMemoryMode;
            if (audioRawDataMemoryModeTmp != null) {
                audioRawDataMemoryMode = audioRawDataMemoryModeTmp.ordinal();
            } else {
                audioRawDataMemoryMode = ZoomVideoSDKRawDataMemoryMode.ZoomVideoSDKRawDataMemoryModeStack.ordinal();
            }
            initialized = true;
            ZmDeviceUtils.init();
        } else {
            // Any failure of initializeHelpers is reported as 4, whatever the engine returned.
            initialized = false;
            ret = 4;
        }

        return ret;
    }

    @Override
    public boolean isInSession() {
        // Without a conference instance this logs and reports false instead of failing.
        if (RTCConference.getInstance() != null) {
            return RTCConference.getInstance().isInConference();
        }
        ZMLog.error(TAG, "isInSession false for null conference");
        return false;
    }

    @Override
    public ZoomVideoSDKSession joinSession(ZoomVideoSDKSessionContext context) {
        // A null context fails here with a NullPointerException carrying this message, before any
        // validation.
        Objects.requireNonNull(context, "ZoomVideoSDKSessionContext is null");
        int error = 0;
        // Only the first failing check sets the error, in this order: empty session name 1500, too
        // long 1506, bad characters 1503, empty user name 1502. Example: a 250-character name
        // containing "é" gets 1506, because length is tested before the pattern.
        if (ZmStringUtils.isEmptyOrNull(context.sessionName)) {
            error = 1500;
        } else if (context.sessionName.length() > maxSessionNameLength) {
            error = 1506;
        } else if (!context.sessionName.matches(sessionNamePattern)) {
            error = 1503;
        } else if (ZmStringUtils.isEmptyOrNull(context.userName)) {
            error = 1502;
        }
        // Truncation runs even when validation already failed and changes the caller's context.
        // Example: a 150-character user name keeps its first 128 characters.
        if (context.userName != null && context.userName.length() > maxUserNameLength) {
            context.userName = context.userName.substring(0, maxUserNameLength);
        }
        // Passwords are truncated to the session name limit, 200 characters.
        if (context.sessionPassword != null && context.sessionPassword.length() > maxSessionNameLength) {
            context.sessionPassword = context.sessionPassword.substring(0, maxSessionNameLength);
        }
        if (error != 0) {
            ZMLog.error(TAG, "joinSession fail before real join for: ".concat(String.valueOf(error)));
            // The error reaches delegates later, through the main handler, after this call has
            // already returned null.
            notifyError(error);
            return null;
        } else if (RTCConference.getInstance() != null) {
            // The context is converted to the native join parameters; any non-zero result is
            // dispatched as an error and returned as null.
            int ret = RTCConference.getInstance().join(SDKConfInterfaceHelper.liteZoomSDKJoinConfParamsToJoinContext(context));

            if (ret != 0) {
                ZMLog.error(TAG, "joinSession fail for: ".concat(String.valueOf(ret)));
                notifyError(ret);
                return null;
            }
        }
        int ret;
        // Media settings are applied only after the join call succeeded; a video preprocessor wins
        // over an external video source, so at most one is set.
        if (context.preProcessor != null) {
            ret = videoSourceHelper.setVideoPreProcessor(context.preProcessor);
            ZMLog.debug(TAG, "setVideoSourcePreProcessor:".concat(String.valueOf(ret)));
        } else if (context.externalVideoSource != null) {
            ret = videoSourceHelper.setExternalVideoSource2(context.externalVideoSource);
            ZMLog.debug(TAG, "setExternalVideoSource:".concat(String.valueOf(ret)));
        }
        int tmepAudioRawDataMemoryMode;
        // -1: no mode recorded by initialize
        if (audioRawDataMemoryMode == -1) {
            tmepAudioRawDataMemoryMode = 0;
        } else {
            tmepAudioRawDataMemoryMode = audioRawDataMemoryMode;
        }
        if (context.virtualAudioMic != null) {
            ret = virtualAudioHelper.setVirtualMic(context.virtualAudioMic);
            ZMLog.debug(TAG, "setAudioDataPreprocessor:".concat(String.valueOf(ret)));
        }
        // The virtual speaker also receives the stored memory mode, with -1 already mapped to 0
        // above.
        if (context.virtualAudioSpeaker != null) {
            ret = virtualAudioHelper.setVirtualSpeaker(context.virtualAudioSpeaker, tmepAudioRawDataMemoryMode);
            ZMLog.debug(TAG, "setVirtualAudioSpeaker:".concat(String.valueOf(ret)));
        }
        // The conference instance is checked again after the media setup; without it no session is
        // recorded.
        if (RTCConference.getInstance() == null) {
            ZMLog.debug(TAG, "joinSession with out init");
            return null;
        }
        // Kept so error 2007 can reapply the same settings; the new session object replaces any
        // placeholder.
        sessionContext = context;
        session = new ZoomVideoSDKSessionImpl(context.sessionName, context.sessionPassword, "", 0);
        return session;
    }

    @Override
    public int leaveSession(boolean end) {
        // Returns 3 with no conference and 1 when the conference refuses to leave; otherwise the
        // conference's own result, with end passed through.
        if (RTCConference.getInstance() == null) {
            ZMLog.error(TAG, "leaveSession for null conference");
            return 3;
        }
        if (!RTCConference.getInstance().canLeaveMeeting()) {
            ZMLog.error(TAG, "leaveSession for can not leave meeting");
            return 1;
        }
        return RTCConference.getInstance().leave(end);
    }

    @Override
    public void removeListener(ZoomVideoSDKDelegate listener) {
        listeners.remove(listener);
    }

    /**
     * Needs a conference user with a video status object and a matching session user, or nothing
     * is sent. Quality maps as 2 Good, 1 Normal, 0 Bad, anything else None. Example: quality 1
     * reaches delegates as ZoomVideoSDKNetwork_Normal with that user.
     */
    private static void notifyUserVideoNetworkStatus(int userId) {
        CmmUser user = RTCConference.getInstance().getConfUserHelper().getCmmUser(userId);
        if (user == null || user.getVideoStatusObj() == null) {
            return;
        }
        ZoomVideoSDKUser passUser = findUser(userId);
        if (passUser == null) {
            return;
        }

        int quality = user.getVideoStatusObj().getVideoQuality();
        ZoomVideoSDKNetworkStatus netQuality = ZoomVideoSDKNetworkStatus.ZoomVideoSDKNetwork_None;

        switch (quality) {
            case 2:
                netQuality = ZoomVideoSDKNetworkStatus.ZoomVideoSDKNetwork_Good;
                break;
            case 1:
                netQuality = ZoomVideoSDKNetworkStatus.ZoomVideoSDKNetwork_Normal;
                break;
            case 0:
                netQuality = ZoomVideoSDKNetworkStatus.ZoomVideoSDKNetwork_Bad;
                break;
            default:
                break;
        }

        IListener[] ds = listeners.getAll();

        if (ds != null) {
            for (IListener d : ds) {
                if (d instanceof ZoomVideoSDKDelegate) {
                    ((ZoomVideoSDKDelegate) d).onUserVideoNetworkStatusChanged(netQuality, passUser);
                }
            }
        }
    }

    public static void notifyVideoNetworkStatus(int userId) {
        notifyUserVideoNetworkStatus(userId);
    }

    /**
     * Posted to the main thread, so the error is delivered after the method that called this has
     * returned.
     */
    private void notifyError(final int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IListener[] ds = listeners.getAll();

                if (ds != null) {
                    for (IListener d : ds) {
                        ((ZoomVideoSDKDelegate) d).onError(errorCode);
                    }
                }
            }
        });
    }

    public static ZoomVideoSDKUser getUser(int userId) {
        return findUser(userId);
    }

    /**
     * Resolves through the current session; the result comes from ZoomVideoSDKSessionImpl.getUser
     * unchanged.
     */
    private static ZoomVideoSDKUser findUser(int userId) {
        ZoomVideoSDKUser user = ((ZoomVideoSDKSessionImpl) ZoomVideoSDK.getInstance().getSession()).getUser(userId);
        return user;
    }

    /**
     * Agreement or refusal is forwarded as given; delivery happens asynchronously on the main
     * thread.
     */
    public static void handleCameraControlRequest(ZoomVideoSDKUser user, boolean agree) {
        notifyCameraControlResult(user, agree);
    }

    /**
     * Ids with no session user are skipped, so the result can be shorter than the input. Example:
     * [1, 2, 3] where id 2 is unknown yields users for 1 and 3 in that order.
     */
    private static List<ZoomVideoSDKUser> convertUserIds(List<Integer> userList) {
        ZoomVideoSDKSessionImpl session = (ZoomVideoSDKSessionImpl) ZoomVideoSDK.getInstance().getSession();
        List<ZoomVideoSDKUser> users;
        if (userList != null && userList.size() > 0) {
            users = new ArrayList<>(userList.size());
        } else {
            users = new ArrayList<>(0);
        }

        ZoomVideoSDKUser user;
        for (int userId : userList) {
            user = session.getUser(userId);
            if (user != null) {
                users.add(user);
            }
        }

        return users;
    }

    /**
     * Raw List types, so the compiler does not check that the elements are integers.
     */
    public static List toUserList(List ids) {
        return convertUserIds(ids);
    }

    /**
     * Fails only when the conference cannot be created. Otherwise it registers the shared event
     * listener, switches audio, video and share raw data to heap memory where asked, and builds a
     * fresh instance of every helper, replacing any earlier ones.
     */
    private static boolean initializeHelpers(ZoomVideoSDKInitParams params) {
        boolean ok = RTCConference.initRTCConference();

        if (!ok) {
            return false;
        }

        // From here on, native conference events are routed through conferenceEventListener to the
        // delegates.
        RTCConferenceEventUI.getInstance().addListener(conferenceEventListener);

        // Only an explicit Heap choice changes the conference; Stack or a null mode leaves the
        // conference setting as it was.
        if (params.audioRawDataMemoryMode == ZoomVideoSDKRawDataMemoryMode.ZoomVideoSDKRawDataMemoryModeHeap) {
            RTCConference.getInstance().setAudioRawDataMemoryModeHeap(true);
        }
        if (params.videoRawDataMemoryMode == ZoomVideoSDKRawDataMemoryMode.ZoomVideoSDKRawDataMemoryModeHeap) {
            RTCConference.getInstance().setVideoRawDataMemoryModeHeap(true);
        }
        if (params.shareRawDataMemoryMode == ZoomVideoSDKRawDataMemoryMode.ZoomVideoSDKRawDataMemoryModeHeap) {
            RTCConference.getInstance().setShareRawDataMemoryModeHeap(true);
        }

        videoHelper = new VideoHelperImpl();
        virtualAudioHelper = new AudioHelperImpl();
        audioSettingHelper = new ZoomVideoSDKAudioSettingHelperImpl();
        userHelper = new ZoomVideoSDKUserHelperImpl();
        shareHelper = new ZoomVideoSDKShareHelperImpl();
        liveStreamHelper = new LiveStreamHelperImpl();
        chatHelper = new ChatHelperImpl();
        phoneHelper = new ZoomVideoSDKPhoneHelperImpl();
        virtualBackgroundHelper = createVirtualBackgroundHelper();
        videoSourceHelper = new VideoPreProcessManager();
        cmdChannel = new CmdChannelImpl();
        recordingHelper = new ZoomVideoSDKRecordingHelperImpl();
        testAudioDeviceHelper = new ZoomVideoSDKTestAudioDeviceHelperImpl();
        return true;
    }

    /**
     * Posts the result to the main thread and notifies only list entries that are
     * ZoomVideoSDKDelegate instances.
     */
    private static void notifyCameraControlResult(ZoomVideoSDKUser user, boolean agree) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IListener[] ds = listeners.getAll();

                if (ds != null) {
                    for (IListener d : ds) {
                        if (d instanceof ZoomVideoSDKDelegate) {
                            ((ZoomVideoSDKDelegate) d).onCameraControlRequestResult(user, agree);
                        }
                    }
                }
            }
        });
    }

}
