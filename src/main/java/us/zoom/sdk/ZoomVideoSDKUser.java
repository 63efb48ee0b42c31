/*
 * Represents one session participant and gives out its video and share canvases, raw-data pipes,
 * multi-camera pipes and canvases, and status queries, most of them read from an attached CmmUser
 * or from the RTCConference singleton. Raw-data subscriptions from every user instance are kept in
 * one static map keyed by the app's delegate: subscribeBase adds an entry only after the native
 * subscribe returns 0, and unSubscribeBase, onUserLeft and unsubscribeAll take entries out and
 * release their native delegates. Each instance registers a conference listener when it is built,
 * and that listener changes userId, cmmUser and userName as the session changes. Because equals
 * and hashCode use only userId, a user held in a hash-based collection should not have its id
 * changed while it is there.
 */
package us.zoom.sdk;

import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import us.zoom.androidlib.util.Logger;
import us.zoom.internal.RTCConfSessionInfo;
import us.zoom.internal.RTCConference;
import us.zoom.internal.RTCConferenceEventUI;
import us.zoom.internal.RTCVideoRawDataDelegate;
import us.zoom.internal.VideoSessionStatisticInfo;
import us.zoom.internal.ZoomVideoSDKLiveTranscriptionHelperImpl;
import us.zoom.internal.ZoomVideoSDKRemoteCameraControlHelperImpl;
import us.zoom.internal.audio.CmmAudioStatus;
import us.zoom.internal.user.CmmUser;
import us.zoom.internal.video.CmmVideoStatus;
import us.zoom.util.VideoCapability;

public class ZoomVideoSDKUser {

    private static final String TAG = "ZoomVideoSDKUser";

    /**
     * Shared subscribe and unsubscribe logic behind VideoPipe and SharePipe. It works on the
     * static rawDataItems map, so one app delegate is attached to at most one user and stream at a
     * time.
     */
    public class BaseRawDataPipe {

        private BaseRawDataPipe() {
        }

        /**
         * A stored id of 0 still counts as the pipe's user when the pipe belongs to the local
         * user. For example, with my id 16778240, an item stored with 0 matches a pipe whose user
         * id is 16778240.
         */
        private boolean matchesUser(int itemUserId, int pipeUserId) {
            if (itemUserId == pipeUserId) {
                return true;
            }

            return itemUserId == 0 && RTCConference.getInstance().getConfUserHelper().getMyUserId() == pipeUserId;
        }

        /**
         * Uses the outer user's id. MultiCameraStreamPipe overrides this to use a camera node id
         * instead, and subscribeBase records whichever id this returns.
         */
        public int getUserId() {
            return ZoomVideoSDKUser.this.getUserId();
        }

        /**
         * Returns 0 on success, 3 when there is no conference, or a non-zero native result shifted
         * by convertUserId. If the delegate already has an entry for the same stream kind and
         * user, only its resolution changes and the same native handle is subscribed again.
         * Otherwise the old entry is unsubscribed and a new one is built.
         */
        public int subscribeBase(ZoomVideoSDKVideoResolution resolution, ZoomVideoSDKRawDataPipeDelegate delegate, boolean isShare) {
            // On a device without 1080p support, a 1080P request is lowered to 720P before it is
            // stored or sent.
            if (resolution == ZoomVideoSDKVideoResolution.VideoResolution_1080P && !VideoCapability.supports1080p()) {
                resolution = ZoomVideoSDKVideoResolution.VideoResolution_720P;
            }

            int ret;
            ZoomVideoSDKUser.RawDataDelegateItem item = (ZoomVideoSDKUser.RawDataDelegateItem) ZoomVideoSDKUser.getRawDataItems().get(delegate);
            if (item != null) {
                // A change between video and share, or a different user, cannot reuse the old
                // native handle. The old subscription is dropped first, which may remove it from
                // the map and schedule its release.
                if (item.isShare != isShare || !this.matchesUser(ZoomVideoSDKUser.RawDataDelegateItem.getUserId(item), this.getUserId())) {
                    item = null;
                    this.unSubscribeBase(delegate);
                } else {
                    Logger.warn("ZoomVideoSDKUser", "change resolution  :" + item + "  to resolution:" + resolution);
                    item.resolution = resolution;
                }
            }
            if (item == null) {
                //创建新的delegate
                item = new ZoomVideoSDKUser.RawDataDelegateItem(delegate, resolution, isShare, this.getUserId());
            }


            RTCConference conference = RTCConference.getInstance();
            if (conference == null) {
                Logger.warn("ZoomVideoSDKUser", "baseSubscribe fail for null conference");
                // Releases the native delegate only when this item is not the one in the map,
                // meaning it was built during this call. An entry that is already registered keeps
                // its handle.
                if (ZoomVideoSDKUser.getRawDataItems().get(item.delegate) != item) {
                    item.rtcDelegate.release();
                }
                return 3;
            } else {
                int resolutionValue = resolution.getValue();
                //根据userId、视频质量和receive的handle订阅视频码流
                if (isShare) {
                    ret = conference.getShareRawDataHelper().subscribe(ZoomVideoSDKUser.RawDataDelegateItem.getUserId(item), resolutionValue, item.rtcDelegate.getRecevHandle());
                } else {
                    ret = conference.getVideoRawDataHelper().subscribe(ZoomVideoSDKUser.RawDataDelegateItem.getUserId(item), resolutionValue, item.rtcDelegate.getRecevHandle());
                }

                // A native result of 0 stays 0. Any other value is offset, so a native 2 is
                // returned as 6002.
                ret = ZoomVideoSDKUser.this.convertUserId(ret);
                if (ret == 0) {
                    //订阅成功
                    ZoomVideoSDKUser.getRawDataItems().put(item.delegate, item);
                } else {
                    Logger.warn("ZoomVideoSDKUser", "subscribe error :" + item + " ret=" + ret);
                }

                Logger.info("ZoomVideoSDKUser", "subscribe :" + item + " ret=" + ret);
                // On failure, a handle that was built during this call and never stored would
                // otherwise stay allocated, so it is released here.
                if (ret != 0 && ZoomVideoSDKUser.getRawDataItems().get(item.delegate) != item) {
                    item.rtcDelegate.release();
                }
                return ret;
            }
        }

        /**
         * Returns 3 for a missing conference or a null delegate, and 1 when the delegate has no
         * entry. Otherwise it returns the native unsubscribe result without the 6000 offset that
         * subscribeBase adds.
         */
        public int unSubscribeBase(ZoomVideoSDKRawDataPipeDelegate delegate) {
            RTCConference conference = RTCConference.getInstance();
            if (conference != null && delegate != null && ZoomVideoSDKUser.getRawDataItems() != null) {
                final ZoomVideoSDKUser.RawDataDelegateItem item = (ZoomVideoSDKUser.RawDataDelegateItem) ZoomVideoSDKUser.getRawDataItems().get(delegate);
                if (item == null) {
                    Logger.warn("ZoomVideoSDKUser", "baseUnSubscribe fail for null item");
                    return 1;
                } else {
                    final RTCVideoRawDataDelegate rtcDelegate = item.rtcDelegate;
                    int unSubscribeRet;
                    if (item.isShare) {
                        unSubscribeRet = conference.getShareRawDataHelper().unSubscribe(ZoomVideoSDKUser.RawDataDelegateItem.getUserId(item), rtcDelegate.getRecevHandle());
                    } else {
                        unSubscribeRet = conference.getVideoRawDataHelper().unSubscribe(ZoomVideoSDKUser.RawDataDelegateItem.getUserId(item), rtcDelegate.getRecevHandle());
                    }

                    int result;
                    // The entry stays in the map unless the native unsubscribe returns 0 and the
                    // handle query also returns 0. A non-zero query result is only logged, and the
                    // handle is kept.
                    if (unSubscribeRet == 0) {
                        result = RTCConference.getInstance().getVideoRawDataHelper().queryByHandle(rtcDelegate.getRecevHandle());
                        if (result != 0) {
                            Logger.info("ZoomVideoSDKUser", "unsubscribe :" + item + " type=" + result);
                        } else {
                            // The entry is taken out of the map at once, so later lookups no
                            // longer find it. The native delegate is released 100 ms later on the
                            // main looper.
                            ZoomVideoSDKUser.getRawDataItems().remove(delegate);
                            ZoomVideoSDKUser.getHandler(ZoomVideoSDKUser.this).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rtcDelegate.release();
                                }
                            }, 100L);
                        }
                    }

                    result = unSubscribeRet;

                    Logger.info("ZoomVideoSDKUser", "unsubscribe :" + item + " ret=" + result);
                    return result;
                }
            } else {
                Logger.warn("ZoomVideoSDKUser", "baseUnSubscribe fail for null param");
                return 3;
            }
        }

    }



    /**
     * A raw-data pipe for one extra camera stream. cmmUser is the node looked up by
     * getMultiCameraStreamPipe and may be null.
     */
    public class MultiCameraStreamPipe extends VideoPipe {
        private CmmUser cmmUser;

        public MultiCameraStreamPipe(CmmUser cmmUser) {
            super();
            this.cmmUser = cmmUser;
        }

        @Override
        public int getUserId() {
            // Subscribes to the camera node's own id only when that node is a multi-stream video
            // user. Otherwise it falls back to the owning user's id.
            return this.cmmUser != null && this.cmmUser.isMultiStreamVideoUser() ? (int) this.cmmUser.getNodeId() : super.getUserId();
        }

        @Override
        public ZoomVideoSDKVideoStatus getVideoStatus() {
            // Returns null, not a default status, when the node is missing or is not a
            // multi-stream user.
            return this.cmmUser != null && this.cmmUser.isMultiStreamVideoUser() ? ZoomVideoSDKUser.getVideoStatusFor(ZoomVideoSDKUser.this, this.cmmUser) : null;
        }
    }

    /**
     * A canvas for one extra camera. Its share and video status are read through the node's
     * CmmUser rather than the owner's.
     */
    public class MultiCameraCanvas extends UserVideoCanvas {

        public CmmUser cmmUser;

        public MultiCameraCanvas(CmmUser cmmUser) {
            super(false);
            this.cmmUser = cmmUser;
        }

        @Override
        public int getUserId() {
            return this.cmmUser != null && this.cmmUser.isMultiStreamVideoUser() ? (int) this.cmmUser.getNodeId() : super.getUserId();
        }

        @Override
        public ZoomVideoSDKShareStatus getShareStatus() {
            return ZoomVideoSDKUser.getShareStatusFor(ZoomVideoSDKUser.this, this.cmmUser);
        }

        @Override
        public ZoomVideoSDKVideoStatus getVideoStatus() {
            return ZoomVideoSDKUser.getVideoStatusFor(ZoomVideoSDKUser.this, this.cmmUser);
        }
    }

    /**
     * Links one app delegate to one native raw-data delegate, along with the stream kind,
     * resolution and user id it was subscribed with. Only subscribeBase builds these items, and
     * the static rawDataItems map holds them.
     */
    public class RawDataDelegateItem {
        public ZoomVideoSDKRawDataPipeDelegate delegate;
        public RTCVideoRawDataDelegate rtcDelegate;
        public boolean isShare = false;
        public ZoomVideoSDKVideoResolution resolution;
        private int userId;

        /**
         * Field initializers run before the constructor body, so this listener already exists when
         * the constructor passes it to RTCVideoRawDataDelegate.
         */
        private RTCVideoRawDataDelegate.RTCVideoRawDataListener rtcListener = new RTCVideoRawDataDelegate.SimpleRTCVideoRawDataListener() {
            @Override
            public void onVideoRawDataReceived(ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer, boolean isLimitedRange, int width, int height, int rotation, long timestamp) {
                if (RawDataDelegateItem.this.delegate != null) {
                    ZoomVideoSDKVideoRawData rawData = new ZoomVideoSDKVideoRawData(yBuffer, uBuffer, vBuffer, isLimitedRange, width, height, rotation, 0, timestamp);
                    RawDataDelegateItem.this.delegate.onRawDataFrameReceived(rawData);
                }
            }

            @Override
            public void onSubscribedVideoUserLeft() {
            }

            @Override
            public void onSubscribedVideoUserDataOff() {
                // On/off status changes reach the app only while the session still lists this
                // user, which is what hasSessionSubscription checks.
                if (RawDataDelegateItem.this.delegate != null && ZoomVideoSDKUser.this.hasSessionSubscription()) {
                    RawDataDelegateItem.this.delegate.onRawDataStatusChanged(ZoomVideoSDKRawDataPipeDelegate.RawDataStatus.RawData_Off);
                }
            }

            @Override
            public void onSubscribedVideoUserDataOn() {
                if (RawDataDelegateItem.this.delegate != null && ZoomVideoSDKUser.this.hasSessionSubscription()) {
                    RawDataDelegateItem.this.delegate.onRawDataStatusChanged(ZoomVideoSDKRawDataPipeDelegate.RawDataStatus.RawData_On);
                }
            }

            @Override
            public void onSubscribedShareUserLeft() {
                RawDataDelegateItem.this.delegate.onRawDataStatusChanged(ZoomVideoSDKRawDataPipeDelegate.RawDataStatus.RawData_Off);
            }

            @Override
            public void onSubscribedShareUserDataOff() {
                if (RawDataDelegateItem.this.delegate != null && ZoomVideoSDKUser.this.hasSessionSubscription()) {
                    RawDataDelegateItem.this.delegate.onRawDataStatusChanged(ZoomVideoSDKRawDataPipeDelegate.RawDataStatus.RawData_Off);
                }
            }

            @Override
            public void onSubscribedShareUserDataOn() {
                if (RawDataDelegateItem.this.delegate != null && ZoomVideoSDKUser.this.hasSessionSubscription()) {
                    RawDataDelegateItem.this.delegate.onRawDataStatusChanged(ZoomVideoSDKRawDataPipeDelegate.RawDataStatus.RawData_On);
                }
            }

            @Override
            public void onShareRawDataReceived(ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer, boolean isLimitedRange, int width, int height, int rotation, long timestamp) {
                if (RawDataDelegateItem.this.delegate != null) {
                    ZoomVideoSDKVideoRawData rawData = new ZoomVideoSDKVideoRawData(yBuffer, uBuffer, vBuffer, isLimitedRange, width, height, rotation, 0, timestamp);
                    RawDataDelegateItem.this.delegate.onRawDataFrameReceived(rawData);
                }
            }
        };

        /**
         * Static getter, so outer-class code can read the private id that the item was subscribed
         * with.
         */
        public static int getUserId(RawDataDelegateItem item) {
            return item.userId;
        }

        public RawDataDelegateItem(ZoomVideoSDKRawDataPipeDelegate delegate, ZoomVideoSDKVideoResolution resolution, boolean isShare, int userId) {
            this.delegate = delegate;
            this.rtcDelegate = new RTCVideoRawDataDelegate(this.rtcListener);
            this.isShare = isShare;
            this.resolution = resolution;
            this.userId = userId;

        }

        @Override
        public String toString() {
            return "RawDataDelegateItem{" + "sdkDelegate=@" + Integer.toHexString(this.delegate.hashCode()) + ", rtcDelegate=" + this.rtcDelegate +
                    ", size=" + this.resolution.getValue() +
                    ", receive=" + this.rtcDelegate.getRecevHandle() +
                    ", isShare=" + this.isShare +
                    ", userId=" + this.userId +
                    "}";
        }

        final ZoomVideoSDKUser getOuterUser() {
            return ZoomVideoSDKUser.this;
        }
    }

    /**
     * Binds a ZoomVideoSDKVideoView to this user's camera or share stream. subscribed only records
     * whether the last subscribe through this canvas returned 0.
     */
    public class UserVideoCanvas implements ZoomVideoSDKVideoCanvas {
        private boolean subscribed = false;
        private boolean isShare = false;

        public UserVideoCanvas(boolean isShare) {
            this.isShare = isShare;
        }

        public int getUserId() {
            return ZoomVideoSDKUser.this.userId;
        }

        public ZoomVideoSDKRawDataType getCanvasType() {
            return this.isShare ? ZoomVideoSDKRawDataType.RAW_DATA_TYPE_SHARE : ZoomVideoSDKRawDataType.RAW_DATA_TYPE_VIDEO;
        }

        public ZoomVideoSDKShareStatus getShareStatus() {
            return ZoomVideoSDKUser.getShareStatusFor(ZoomVideoSDKUser.this, ZoomVideoSDKUser.this.cmmUser);
        }

        public ZoomVideoSDKVideoStatus getVideoStatus() {
            return ZoomVideoSDKUser.getVideoStatusFor(ZoomVideoSDKUser.this, ZoomVideoSDKUser.this.cmmUser);
        }



        //订阅视频控件
        @Override
        public int subscribe(ZoomVideoSDKVideoView videoView, ZoomVideoSDKVideoAspect videoAspect) {
            // Before subscribing again, the view passed to this call is unsubscribed.
            if (this.subscribed) {
                //先取消订阅
                this.unSubscribe(videoView);
            }
            //设置视频显示模式
            videoView.setVideoAspectMode(videoAspect);
            //开始订阅
            int ret = videoView.subscribe(getUserId(), this.isShare ? 1 : 0);
            // A failed subscribe leaves the flag false, so the next call does not try to
            // unsubscribe first.
            this.subscribed = ret == 0;

            return ret;
        }

        @Override
        public int unSubscribe(ZoomVideoSDKVideoView videoView) {
            // The flag is cleared even when the view's unsubscribe fails.
            this.subscribed = false;
            //解除订阅
            return videoView.unSubscribe();
        }
    }



    /**
     * Raw-data pipe for the user's camera. A SharePipe is also a VideoPipe, and subscribe decides
     * between the two by checking object identity.
     */
    public class VideoPipe extends ZoomVideoSDKUser.BaseRawDataPipe implements ZoomVideoSDKRawDataPipe {
        private VideoPipe() {
            super();
        }

        public ZoomVideoSDKRawDataType getRawdataType() {
            return ZoomVideoSDKRawDataType.RAW_DATA_TYPE_VIDEO;
        }

        public ZoomVideoSDKShareStatus getShareStatus() {
            return ZoomVideoSDKUser.this.getShareStatus();
        }

        public ZoomVideoSDKVideoStatus getVideoStatus() {
            return ZoomVideoSDKUser.getVideoStatusFor(ZoomVideoSDKUser.this, ZoomVideoSDKUser.this.cmmUser);
        }

        public int subscribe(ZoomVideoSDKVideoResolution resolution, ZoomVideoSDKRawDataPipeDelegate delegate) {
            // The share flag is true only when this object is the user's cached sharePipe. A
            // SharePipe made anywhere but getSharePipe would subscribe as video.
            return this.subscribeBase(resolution, delegate, ZoomVideoSDKUser.this.sharePipe != null && ZoomVideoSDKUser.this.sharePipe == this);
        }

        public int unSubscribe(ZoomVideoSDKRawDataPipeDelegate delegate) {
            return this.unSubscribeBase(delegate);
        }
    }

    public class SharePipe extends ZoomVideoSDKUser.VideoPipe {
        private SharePipe() {
            super();
        }

        public ZoomVideoSDKRawDataType getRawdataType() {
            return ZoomVideoSDKRawDataType.RAW_DATA_TYPE_SHARE;
        }

    }











    /**
     * Starts at -1. The listener sets it to 0 on conference leave, reset sets it to 0, and
     * loadFromCmmUser sets it to the node id. equals and hashCode depend on it.
     */
    private int userId = -1;
    private String userName = "";
    private String customIdentity = "";
    private CmmUser cmmUser;
    private ZoomVideoSDKVideoCanvas shareCanvas;
    private ZoomVideoSDKVideoCanvas videoCanvas;
    private ZoomVideoSDKRawDataPipe videoPipe;
    private ZoomVideoSDKRawDataPipe sharePipe;
    private ZoomVideoSDKRemoteCameraControlHelper remoteCameraControlHelper;
    /**
     * Static, so it is shared by every ZoomVideoSDKUser. It maps each app delegate to its live
     * subscription, whatever user that subscription belongs to.
     */
    static private Map<ZoomVideoSDKRawDataPipeDelegate, ZoomVideoSDKUser.RawDataDelegateItem> rawDataItems = new HashMap();
    /**
     * Bound to the main looper, so delayed native releases and map clears posted through it run on
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Lazily filled by getMultiCameraStreamPipe and getMultiCameraCanvas, keyed by camera node id,
     * and cleared on the main thread when this user leaves.
     */
    private Map<Integer, ZoomVideoSDKRawDataPipe> multiCameraStreamMap = new HashMap();
    private Map<Integer, ZoomVideoSDKVideoCanvas> multiCameraCanvasMap = new HashMap();

    /**
     * The listener field is already set here because field initializers run before constructor
     * bodies, even though it is declared lower down.
     */
    public ZoomVideoSDKUser(int userId) {
        this.userId = userId;
        RTCConferenceEventUI.getInstance().addListener(this.conferenceEventListener);
    }

    /**
     * Copies the id, name and participant id from the CmmUser before the listener is registered.
     */
    public ZoomVideoSDKUser(CmmUser cmmUser) {
        this.cmmUser = cmmUser;
        this.loadFromCmmUser();
        RTCConferenceEventUI.getInstance().addListener(this.conferenceEventListener);
    }

    public RTCConferenceEventUI.SimpleRTCConferenceEventUIListener conferenceEventListener = new RTCConferenceEventUI.SimpleRTCConferenceEventUIListener() {
        @Override
        public void onConfLeave() {
            // The id is set to 0 rather than cleared, so equals and hashCode change for this
            // instance from this point on.
            ZoomVideoSDKUser.setUserId(ZoomVideoSDKUser.this, 0);
            RTCConferenceEventUI.getInstance().removeListener(ZoomVideoSDKUser.this.conferenceEventListener);
        }

        @Override
        public void onPrepareUnloadMeetingModule() {
            ZoomVideoSDKUser.setCmmUser(ZoomVideoSDKUser.this, null);
            RTCConferenceEventUI.getInstance().removeListener(ZoomVideoSDKUser.this.conferenceEventListener);
        }

        @Override
        public void onUserLeft(List<Integer> userIds) {
            if (userIds != null) {
                // Only this user's leave matters here. If the conference is already gone, the
                // method returns at once and leaves both the subscriptions and the multi-camera
                // maps untouched.
                if (userIds.contains(ZoomVideoSDKUser.this.userId)) {
                    if (RTCConference.getInstance() == null) {
                        return;
                    }
                    // The map values are copied into an array first, because unSubscribe removes
                    // entries from the same map. Removing while iterating the live view would
                    // throw a ConcurrentModificationException.
                    Collection items = ZoomVideoSDKUser.getRawDataItems().values();
                    if (items.size() > 0) {
                        int size = items.size();
                        ZoomVideoSDKUser.RawDataDelegateItem[] itemArray = new ZoomVideoSDKUser.RawDataDelegateItem[size];
                        items.toArray(itemArray);
                        for (int index = 0; index < size; ++index) {
                            ZoomVideoSDKUser.RawDataDelegateItem item = itemArray[index];
                            if (RawDataDelegateItem.getUserId(item) == ZoomVideoSDKUser.this.getUserId()) {
                                // Pipes that were never created are null and are skipped, so their
                                // entries stay in the map.
                                if (item.isShare) {
                                    if (ZoomVideoSDKUser.this.sharePipe != null) {
                                        ZoomVideoSDKUser.this.sharePipe.unSubscribe(item.delegate);
                                    }
                                } else if (ZoomVideoSDKUser.this.videoPipe != null) {
                                    ZoomVideoSDKUser.this.videoPipe.unSubscribe(item.delegate);
                                }
                            }
                        }
                    }

                    ZoomVideoSDKUser.getHandler(ZoomVideoSDKUser.this).post(new Runnable() {
                        @Override
                        public void run() {
                            ZoomVideoSDKUser.getMultiCameraStreamMap(ZoomVideoSDKUser.this).clear();
                            ZoomVideoSDKUser.getMultiCameraCanvasMap(ZoomVideoSDKUser.this).clear();
                        }
                    });
                }
            }
        }

        @Override
        public void onUserNameChanged(int changedUserId) {
            // The name is refreshed only when a CmmUser is attached. Otherwise the old name is
            // kept.
            if (changedUserId == ZoomVideoSDKUser.this.getUserId()) {
                if (ZoomVideoSDKUser.this.cmmUser != null) {
                    ZoomVideoSDKUser.setUserName(ZoomVideoSDKUser.this, ZoomVideoSDKUser.this.cmmUser.getScreenName());
                }
            }
        }
    };



    //能否设置该用户的音量
    public boolean canSetUserVolume(boolean isShareAudio) {
        if (RTCConference.getInstance() != null) {
            return RTCConference.getInstance().getConfUserHelper().canSetUserVolume(this.userId, isShareAudio);
        }

        return false;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            ZoomVideoSDKUser other = (ZoomVideoSDKUser) obj;
            return this.userId == other.userId;
        } else {
            return false;
        }
    }

    //获取用户音频状态（静音、说话、音频类型（VoIP或电话））
    public ZoomVideoSDKAudioStatus getAudioStatus() {
        // Without a CmmUser the status is no audio type, muted and not talking. With a CmmUser
        // that has no audio status object, the result is null.
        if (this.cmmUser == null) {
            return new ZoomVideoSDKAudioStatus(ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None, true, false);
        } else {
            CmmAudioStatus audioStatusObj = this.cmmUser.getAudioStatusObj();
            ZoomVideoSDKAudioStatus status = null;
            if (audioStatusObj != null) {
                ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType type = ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None;
                // Native type 0 maps to VOIP and 1 maps to TELEPHONY. Any other value keeps the
                // None type.
                if (audioStatusObj.getAudiotype() == 0L) {
                    type = ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_VOIP;
                } else if (audioStatusObj.getAudiotype() == 1L) {
                    type = ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_TELEPHONY;
                }
                status = new ZoomVideoSDKAudioStatus(type, audioStatusObj.getIsMuted(), audioStatusObj.getIsTalking());
            }

            return status;
        }
    }

    //获取用户自定义标识
    public String getCustomIdentity() {
        return this.customIdentity;
    }

    public ZoomVideoSDKLiveTranscriptionHelper getLiveTranscriptionHelper() {
        // A helper is returned only for the local user. For anyone else the result is null.
        ZoomVideoSDKUser mySelf = ZoomVideoSDK.getInstance().getSession().getMySelf();
        return mySelf != null && mySelf.getUserId() == this.userId ? ZoomVideoSDKLiveTranscriptionHelperImpl.getInstance() : null;
    }

    public List<ZoomVideoSDKVideoCanvas> getMultiCameraCanvasList() {
        // Returns a new list each time, so callers can change it without touching the map.
        return new ArrayList<>(this.multiCameraCanvasMap.values());
    }

    public List<ZoomVideoSDKRawDataPipe> getMultiCameraStreamList() {
        return new ArrayList(this.multiCameraStreamMap.values());
    }

    public ZoomVideoSDKRemoteCameraControlHelper getRemoteCameraControlHelper() {
        // Built on first use from the current userId. Later changes to the id do not reach a
        // helper that already exists.
        if (this.remoteCameraControlHelper == null) {
            this.remoteCameraControlHelper = new ZoomVideoSDKRemoteCameraControlHelperImpl(this.userId);
        }

        return this.remoteCameraControlHelper;
    }

    public ZoomVideoSDKVideoCanvas getShareCanvas() {
        if (this.shareCanvas == null) {
            this.shareCanvas = new ZoomVideoSDKUser.UserVideoCanvas(true);
        }
        return this.shareCanvas;
    }

    //获取共享码流
    public ZoomVideoSDKRawDataPipe getSharePipe() {
        if (this.sharePipe == null) {
            this.sharePipe = new ZoomVideoSDKUser.SharePipe();
        }

        return this.sharePipe;
    }

    public ZoomVideoSDKShareStatisticInfo getShareStatisticInfo() {
        // Returns null when there is no conference or no native statistics for this user id.
        if (RTCConference.getInstance() == null) {
            Logger.warn("ZoomVideoSDKUser", "getShareStatisticInfo fail for null conference");
            return null;
        } else {
            VideoSessionStatisticInfo shareStatisticInfo = RTCConference.getInstance().getShareStatisticInfo(this.userId);
            if (shareStatisticInfo == null) {
                Logger.warn("ZoomVideoSDKUser", "getShareStatisticInfo fail for null statisticInfo");
                return null;
            } else {
                return new ZoomVideoSDKShareStatisticInfo(shareStatisticInfo.width, shareStatisticInfo.height, shareStatisticInfo.fps, shareStatisticInfo.bpf);
            }
        }
    }

    @Deprecated
    public ZoomVideoSDKShareStatus getShareStatus() {
        return getShareStatusFor(this, this.cmmUser);
    }

    public String getUserID() {
        // The numeric id as text, for example 16778240 becomes "16778240".
        StringBuilder builder = new StringBuilder();
        builder.append(this.userId);
        builder.append("");
        return builder.toString();
    }

    public String getUserName() {
        return this.userName;
    }

    public float getUserVolume(boolean isShareAudio) {
        if (RTCConference.getInstance() != null) {
            return RTCConference.getInstance().getConfUserHelper().getUserVolume(this.userId, isShareAudio);
        }
        // -1.0 is returned when there is no conference, to set it apart from any value the helper
        // returns.
        return -1.0F;
    }

    //获取视频
    public ZoomVideoSDKVideoCanvas getVideoCanvas() {
        if (this.videoCanvas == null) {
            this.videoCanvas = new ZoomVideoSDKUser.UserVideoCanvas(false);
        }

        return this.videoCanvas;
    }

    public ZoomVideoSDKRawDataPipe getVideoPipe() {
        if (this.videoPipe == null) {
            this.videoPipe = new ZoomVideoSDKUser.VideoPipe();
        }

        return this.videoPipe;
    }

    public ZoomVideoSDKVideoStatisticInfo getVideoStatisticInfo() {
        ZoomVideoSDKVideoStatisticInfo statisticInfo = null;
        // Without a CmmUser the result is all zeros. A missing conference or missing native
        // statistics give null instead.
        if (this.cmmUser == null) {
            return new ZoomVideoSDKVideoStatisticInfo(0, 0, 0, 0);
        } else if (RTCConference.getInstance() == null) {
            Logger.warn("ZoomVideoSDKUser", "getVideoStatisticInfo fail for null conference");
            return statisticInfo;
        } else {
            VideoSessionStatisticInfo videoStatisticInfo = RTCConference.getInstance().getVideoStatisticInfo(this.userId);
            if (videoStatisticInfo == null) {
                Logger.warn("ZoomVideoSDKUser", "getVideoStatisticInfo fail for null statisticInfo");
                return statisticInfo;
            }
            int width = videoStatisticInfo.width;
            int height = videoStatisticInfo.height;
            if (RTCConference.getInstance().getConfUserHelper().isMySelf(this.userId)) {
                //是自己发送的
                int currentRotation = RTCConference.getInstance().getConfSessionHelper().getVideoSessionMgr().getCurrentRotation();
                // Only for the local user's own stream: when the capture rotation is 1 or 3, width
                // and height are swapped, so 640x360 is reported as 360x640.
                if (currentRotation == 1 || currentRotation == 3) {
                    //保证宽高符合旋转角度
                    width = videoStatisticInfo.height;
                    height = videoStatisticInfo.width;
                }
            }
            ZoomVideoSDKNetworkStatus networkStatus = this.getNetworkStatus();
            statisticInfo = new ZoomVideoSDKVideoStatisticInfo(width, height, videoStatisticInfo.fps, videoStatisticInfo.bpf, networkStatus);
            return statisticInfo;
        }
    }

    @Deprecated
    public ZoomVideoSDKVideoStatus getVideoStatus() {
        return getVideoStatusFor(this, this.cmmUser);
    }

    public int getUserId() {
        return userId;
    }

    public boolean hasIndividualRecordingConsent() {
        // False when there is no conference or no attached CmmUser.
        return RTCConference.getInstance() != null && this.cmmUser != null ? this.cmmUser.isAllowISORecord() : false;
    }

    public int hashCode() {
        return Objects.hash(this.userId);
    }

    //是否是主持人
    public boolean isHost() {
        if (RTCConference.getInstance() == null) {
            Logger.warn("ZoomVideoSDKUser", "isHost fail for null conference");
            return false;
        }else if (!RTCConference.getInstance().isInConference()) {
            Logger.warn("ZoomVideoSDKUser", "isHost fail for not in conference");
            return false;
        }else {
            RTCConfSessionInfo sessionInfo = RTCConference.getInstance().getSessionInfo();
            boolean isHost = false;
            if (sessionInfo != null) {
                int sessionHostId = sessionInfo.sessionHostId;
                // A host id of 0 is treated as missing session info, so the result is false with a
                // warning rather than a comparison.
                if (sessionHostId != 0) {
                    if (this.userId == sessionHostId) {
                        isHost = true;
                    }
                    return isHost;
                }
            }
            Logger.warn("ZoomVideoSDKUser", "isHost fail for session info empty");
            return false;
        }
    }

    public boolean isManager() {
        if (RTCConference.getInstance() == null) {
            Logger.warn("ZoomVideoSDKUser", "isManager fail for null conference");
            return false;
        } else if (!RTCConference.getInstance().isInConference()) {
            Logger.warn("ZoomVideoSDKUser", "isManager fail for not in conference");
            return false;
        } else {
            // Looks up a fresh CmmUser by id instead of using the attached one, so it reflects the
            // current co-host flag.
            CmmUser user = RTCConference.getInstance().getConfUserHelper().getCmmUser(this.userId);
            if (user == null) {
                Logger.warn("ZoomVideoSDKUser", "isManager fail for null user");
                return false;
            } else {
                return user.isCoHost();
            }
        }
    }

    public boolean setUserVolume(float volume, boolean isShareAudio) {
        if (RTCConference.getInstance() != null) {
            return RTCConference.getInstance().getConfUserHelper().setUserVolume(this.userId, volume, isShareAudio);
        }

        return false;
    }

    private ZoomVideoSDKNetworkStatus getNetworkStatus() {
        ZoomVideoSDKNetworkStatus status = ZoomVideoSDKNetworkStatus.ZoomVideoSDKNetwork_None;
        if (this.cmmUser == null || this.cmmUser.getVideoStatusObj() == null) {
            return status;
        } else {
            // Quality 0 maps to Bad, 1 to Normal and 2 to Good. Any other value, or a missing
            // video status, gives None.
            switch (this.cmmUser.getVideoStatusObj().getVideoQuality()) {
                case 0:
                    status = ZoomVideoSDKNetworkStatus.ZoomVideoSDKNetwork_Bad;
                    break;
                case 1:
                    status = ZoomVideoSDKNetworkStatus.ZoomVideoSDKNetwork_Normal;
                    break;
                case 2:
                    status = ZoomVideoSDKNetworkStatus.ZoomVideoSDKNetwork_Good;
                default:
                    return status;
            }
            return status;
        }
    }

    /**
     * True only when the session is the built-in implementation and still lists a user with this
     * id. The raw-data status callbacks use it as a gate.
     */
    private boolean hasSessionSubscription() {
        ZoomVideoSDKSession session = ZoomVideoSDK.getInstance().getSession();
        return session instanceof ZoomVideoSDKSessionImpl && ((ZoomVideoSDKSessionImpl) session).getUser(this.userId) != null;
    }

    private void loadFromCmmUser() {
        if (this.cmmUser != null) {
            // The node id is narrowed to int, and that value becomes the id used for subscriptions
            // and for equality.
            this.userId = (int) this.cmmUser.getNodeId();
            this.userName = this.cmmUser.getScreenName();
            this.customIdentity = this.cmmUser.getParticipantID();
        }
    }

    /**
     * Detaches the CmmUser and sets the id to 0, so status getters return their defaults from now
     * on.
     */
    public void reset() {
        this.cmmUser = null;
        this.userId = 0;
    }

    /**
     * Attaches the local CmmUser only if none is set, so calling it again does nothing.
     */
    public void attachMyUser() {
        if (this.cmmUser == null) {
            CmmUser myself = RTCConference.getInstance().getConfUserHelper().getMyUser();
            if (myself != null) {
                this.cmmUser = myself;
                this.loadFromCmmUser();
            }
        }
    }

    // 非0的结果加上6000的偏移
    private int convertUserId(int result) {
        return result == 0 ? result : result + 6000;
    }

    /**
     * A null user reads as source and sending both true. A user without a video status object
     * gives null.
     */
    private ZoomVideoSDKVideoStatus getVideoStatusOf(CmmUser user) {
        if (user == null) {
            return new ZoomVideoSDKVideoStatus(true, true);
        } else {
            CmmVideoStatus videoStatusObj = user.getVideoStatusObj();
            ZoomVideoSDKVideoStatus status = null;
            if (videoStatusObj != null) {
                status = new ZoomVideoSDKVideoStatus(videoStatusObj.getIsSource(), videoStatusObj.getIsSending());
            }
            return status;
        }
    }

    /**
     * The user argument is checked only for null. The value comes from the session-wide share
     * manager, so every non-null user gets the same status.
     */
    private ZoomVideoSDKShareStatus getShareStatusOf(CmmUser user) {
        if (user == null) {
            return ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_None;
        } else {
            ZoomVideoSDKShareStatus status = ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_None;

            //获取本地的共享状态
            int shareStatus = RTCConference.getInstance().getConfSessionHelper().getShareSessionMgr().getShareStatus();
            switch (shareStatus) {
                case 0:
                default:
                    break;
                case 1:
                    //开始
                    status = ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Start;
                    break;
                case 2:
                    //暂停
                    status = ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Pause;
                    break;
                case 3:
                    //继续
                    status = ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Resume;
                    break;
                case 4:
                    //停止
                    status = ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Stop;
            }

            return status;
        }
    }

    /**
     * Unsubscribes every stored subscription of every user, then empties the map. The map is
     * cleared even when there is no conference, and in that case nothing is released.
     */
    public static void unsubscribeAll() {
        RTCConference conference = RTCConference.getInstance();
        if (conference != null) {
            Iterator iterator = ZoomVideoSDKUser.getRawDataItems().values().iterator();

            while (iterator.hasNext()) {
                ZoomVideoSDKUser.RawDataDelegateItem item = (ZoomVideoSDKUser.RawDataDelegateItem) iterator.next();
                if (item.isShare) {
                    conference.getShareRawDataHelper().unSubscribe(ZoomVideoSDKUser.RawDataDelegateItem.getUserId(item), item.rtcDelegate.getRecevHandle());
                } else {
                    conference.getVideoRawDataHelper().unSubscribe(ZoomVideoSDKUser.RawDataDelegateItem.getUserId(item), item.rtcDelegate.getRecevHandle());
                }

                // Here the native delegate is released only when the handle query returns zero.
                if (RTCConference.getInstance().getVideoRawDataHelper().queryByHandle(item.rtcDelegate.getRecevHandle()) == 0) {
                    item.rtcDelegate.release();
                }
            }
        }

        ZoomVideoSDKUser.getRawDataItems().clear();
    }

    /**
     * Static accessors that give classes in the package direct read and write access to the
     * private fields, the handler and the private helpers of a given user.
     */
    public static CmmUser getCmmUser(ZoomVideoSDKUser sdkUser) {
        return sdkUser.cmmUser;
    }

    public static int getUserIdFor(ZoomVideoSDKUser sdkUser) {
        return sdkUser.userId;
    }

    public static boolean hasSessionSubscriptionFor(ZoomVideoSDKUser sdkUser) {
        return sdkUser.hasSessionSubscription();
    }

    public static ZoomVideoSDKRawDataPipe getSharePipeFor(ZoomVideoSDKUser sdkUser) {
        return sdkUser.sharePipe;
    }

    public static ZoomVideoSDKRawDataPipe getVideoPipeFor(ZoomVideoSDKUser sdkUser) {
        return sdkUser.videoPipe;
    }

    public static CmmUser setCmmUser(ZoomVideoSDKUser sdkUser, CmmUser cmmUser) {
        sdkUser.cmmUser = cmmUser;
        return cmmUser;
    }

    public static Handler getHandler(ZoomVideoSDKUser sdkUser) {
        return sdkUser.handler;
    }

    public static int setUserId(ZoomVideoSDKUser sdkUser, int userId) {
        sdkUser.userId = userId;
        return userId;
    }

    public static Map getRawDataItems() {
        return rawDataItems;
    }

    /**
     * Entry point used by the canvases and pipes to read status from an arbitrary CmmUser through
     * the user's private helper.
     */
    public static ZoomVideoSDKVideoStatus getVideoStatusFor(ZoomVideoSDKUser sdkUser, CmmUser cmmUser) {
        return sdkUser.getVideoStatusOf(cmmUser);
    }

    public static ZoomVideoSDKShareStatus getShareStatusFor(ZoomVideoSDKUser sdkUser, CmmUser cmmUser) {
        return sdkUser.getShareStatusOf(cmmUser);
    }

    public static int convertUserIdFor(ZoomVideoSDKUser sdkUser, int result) {
        return sdkUser.convertUserId(result);
    }

    //获取多摄像头视频码流
    public ZoomVideoSDKRawDataPipe getMultiCameraStreamPipe(int nodeId, boolean remove) {

        // With remove false, a missing pipe is built for the node and cached. With remove true,
        // the cached pipe is taken out and returned, or null if there was none.
        ZoomVideoSDKRawDataPipe pipe = this.multiCameraStreamMap.get(nodeId);
        if (!remove) {
            if (pipe == null) {
                CmmUser user = RTCConference.getInstance().getConfUserHelper().getCmmUser(nodeId);
                pipe = new ZoomVideoSDKUser.MultiCameraStreamPipe(user);
                this.multiCameraStreamMap.put(nodeId, pipe);
            }
        } else if (pipe != null) {
            this.multiCameraStreamMap.remove(nodeId);
        }

        return pipe;
    }

    /**
     * Used by the listener to update the cached name, which getUserName returns.
     */
    public static String setUserName(ZoomVideoSDKUser sdkUser, String userName) {
        sdkUser.userName = userName;
        return userName;
    }

    public ZoomVideoSDKVideoCanvas getMultiCameraCanvas(int nodeId, boolean remove) {
        // Works the same way as getMultiCameraStreamPipe: it creates and caches on lookup, or
        // removes and returns the canvas it removed.
        ZoomVideoSDKVideoCanvas canvas = this.multiCameraCanvasMap.get(nodeId);
        if (!remove) {
            if (canvas == null) {
                CmmUser user = RTCConference.getInstance().getConfUserHelper().getCmmUser(nodeId);
                canvas = new ZoomVideoSDKUser.MultiCameraCanvas(user);
                this.multiCameraCanvasMap.put(nodeId, canvas);
            }
        } else if (canvas != null) {
            this.multiCameraCanvasMap.remove(nodeId);
        }

        return canvas;
    }

    /**
     * These give out the live maps rather than copies, so clearing them, as onUserLeft does,
     * empties this user's caches.
     */
    public static Map<Integer, ZoomVideoSDKRawDataPipe> getMultiCameraStreamMap(ZoomVideoSDKUser sdkUser) {
        return sdkUser.multiCameraStreamMap;
    }

    public static Map<Integer, ZoomVideoSDKVideoCanvas> getMultiCameraCanvasMap(ZoomVideoSDKUser sdkUser) {
        return sdkUser.multiCameraCanvasMap;
    }
}
