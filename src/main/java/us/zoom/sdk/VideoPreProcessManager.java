/*
 * Manages two raw-data hooks for outgoing video: an external video source that replaces the camera
 * feed, and a pre-processor that sees frames before they are sent. Each hook is backed by an
 * RTCVideoRawDataDelegate whose receive handle is registered with the conference's raw-data
 * helper. The manager keeps each delegate alive while it is registered and releases a source
 * delegate once it is replaced. It tears the hooks down when the conference-leave event arrives.
 * Both setters share one timestamp, so a setter call within a second of the last completed one is
 * refused. Nonzero native errors are offset by 6000.
 */
package us.zoom.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import us.zoom.internal.RTCConference;
import us.zoom.internal.RTCConferenceEventUI;
import us.zoom.internal.RTCVideoRawDataDelegate;
import us.zoom.internal.VideoCapabilityItem;

class VideoPreProcessManager {
    private RTCVideoRawDataDelegate sourceDelegate;
    private RTCVideoRawDataDelegate preProcessDelegate;
    private VideoSourceListener sourceListener;

    /**
     * Shared by both setters. It is updated only when a call gets past the interval check and
     * reaches the helper. For example, a call completing at t=5000 makes either setter return 1
     * until t=6000.
     */
    private long lastCallTime = 0;
    private final int minIntervalMs = 1000;
    /**
     * Main-thread handler, used to delay the release of the pre-process delegate after leaving.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    public VideoPreProcessManager() {
        // conferenceListener is declared below, but instance field initializers run before this
        // body, so it is already non-null when registered.
        RTCConferenceEventUI.getInstance().addListener(conferenceListener);
    }

    private ZoomVideoSDKVideoSourcePreProcessor preProcessor;
    public RTCConferenceEventUI.SimpleRTCConferenceEventUIListener conferenceListener = new RTCConferenceEventUI.SimpleRTCConferenceEventUIListener() {
        @Override
        public void onConfLeave() {
            // Clears the pre-processor first, so frames arriving during teardown are dropped by
            // rawDataListener.
            preProcessor = null;
            if (sourceDelegate != null) {
                sourceDelegate.release();
            }
            sourceDelegate = null;
            sourceListener = null;
            if (preProcessDelegate != null) {
                // Unregisters the pre-process handle. The delegate is released only if
                // queryByHandle then returns 0, and only after a 100 ms delay on the main thread.
                // The runnable reads the field when it runs, not when it is posted.
                RTCConference.getInstance().getVideoRawDataHelper().unRegisterRawDataPreProcessor(preProcessDelegate.getRecevHandle());
                if (RTCConference.getInstance().getVideoRawDataHelper().queryByHandle(preProcessDelegate.getRecevHandle()) == 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            preProcessDelegate.release();
                            preProcessDelegate = null;
                        }
                    }, 100);

                }
            }
        }
    };


    /**
     * Adapts native source callbacks to the public ZoomVideoSDKVideoSource, converting internal
     * capability items into public capability objects.
     */
    public class VideoSourceListener extends RTCVideoRawDataDelegate.SimpleRTCVideoRawDataListener {
        public ZoomVideoSDKVideoSource source;

        public VideoSourceListener(ZoomVideoSDKVideoSource source) {
            this.source = source;
        }

        @Override
        public void onInitialize(long sender, List<VideoCapabilityItem> supportCapabilityList,
                                 VideoCapabilityItem suggestCapability) {
            if (source != null) {
                // Wraps the native sender handle so the source can push frames through it.
                VideoSenderImpl d = new VideoSenderImpl(sender);
                List<ZoomVideoSDKVideoCapability> zoomSupportCapList;
                // A null capability list becomes an empty list, so the source never receives null
                // here. A null suggestion is passed through as null.
                if (supportCapabilityList != null) {
                    zoomSupportCapList = new ArrayList<>(supportCapabilityList.size());
                } else {
                    zoomSupportCapList = new ArrayList<>(1);
                }

                if (supportCapabilityList != null) {
                    for (VideoCapabilityItem item : supportCapabilityList) {
                        zoomSupportCapList.add(new ZoomVideoSDKVideoCapability(item));
                    }
                }
                ZoomVideoSDKVideoCapability zoomSuggestCapability = null;
                if (suggestCapability != null) {
                    zoomSuggestCapability = new ZoomVideoSDKVideoCapability(suggestCapability);
                }
                source.onInitialize(d, zoomSupportCapList, zoomSuggestCapability);
            }
        }

        @Override
        public void onPropertyChange(List<VideoCapabilityItem> supportCapabilityList, VideoCapabilityItem suggestCapability) {
            if (source != null) {
                List<ZoomVideoSDKVideoCapability> zoomSupportCapList;
                if (supportCapabilityList != null) {
                    zoomSupportCapList = new ArrayList<>(supportCapabilityList.size());
                } else {
                    zoomSupportCapList = new ArrayList<>(1);
                }

                if (supportCapabilityList != null) {
                    for (VideoCapabilityItem item : supportCapabilityList) {
                        zoomSupportCapList.add(new ZoomVideoSDKVideoCapability(item));
                    }
                }
                ZoomVideoSDKVideoCapability zoomSuggestCapability = null;
                if (suggestCapability != null) {
                    zoomSuggestCapability = new ZoomVideoSDKVideoCapability(suggestCapability);
                }
                source.onPropertyChange(zoomSupportCapList, zoomSuggestCapability);
            }
        }

        @Override
        public void onStartSend() {
            if (source != null) {
                source.onStartSend();
            }
        }

        @Override
        public void onStopSend() {
            if (source != null) {
                source.onStopSend();
            }
        }

        @Override
        public void onUninitialize() {
            if (source != null) {
                source.onUninitialized();
            }
        }
    }


    public int setExternalVideoSource2(ZoomVideoSDKVideoSource source) {
        int error;
        RTCConference conference = RTCConference.getInstance();
        if (conference == null) {
            return 3;
        }

        // Rate limit shared with setVideoPreProcessor. It is checked after the conference lookup,
        // so a missing conference still returns 3 first.
        if (System.currentTimeMillis() - lastCallTime < minIntervalMs) {
            return 1;
        }

        RTCVideoRawDataDelegate oldDelegate = sourceDelegate;
        // A null source clears the external source by registering handle 0. The fields are cleared
        // only if the helper accepts the change.
        if (source == null) {
            error = conference.getVideoRawDataHelper().setExternalVideoSource(0L);
            if (error == 0) {
                sourceDelegate = null;
                sourceListener = null;
            }
        } else {
            VideoSourceListener listener = new VideoSourceListener(source);
            RTCVideoRawDataDelegate delegate = new RTCVideoRawDataDelegate(listener);
            error = conference.getVideoRawDataHelper().setExternalVideoSource(delegate.getRecevHandle());
            if (error == 0) {
                sourceDelegate = delegate;
                sourceListener = listener;
            } else {
                // On failure the new delegate is released at once, and the previous source stays
                // registered and owned.
                delegate.release();
            }
        }
        // The replaced delegate is released only after the new handle is accepted, so the native
        // side is never left pointing at a released delegate.
        if (error == 0 && oldDelegate != null && oldDelegate != sourceDelegate) {
            oldDelegate.release();
        }
        lastCallTime = System.currentTimeMillis();
        return mapErrorCode(error);
    }



    public int setVideoPreProcessor(ZoomVideoSDKVideoSourcePreProcessor preProcessor) {
        RTCConference conference = RTCConference.getInstance();
        if (conference == null) {
            return 3;
        }
        // The pre-process delegate is created lazily and reused for every registration. It is
        // created even when the call is then refused by the checks below.
        if (preProcessDelegate == null) {
            preProcessDelegate = new RTCVideoRawDataDelegate(rawDataListener);
        }
        int error;
        if (System.currentTimeMillis() - lastCallTime < minIntervalMs) {
            return 1;
        }
        // Passing the current pre-processor again, including null when none is set, returns 7
        // without touching lastCallTime.
        if (this.preProcessor == preProcessor) {
            return 7;
        }
        this.preProcessor = preProcessor;
        if (preProcessor == null) {
            // Clearing the pre-processor unregisters the shared handle. Setting a non-null one
            // registers it, even if another pre-processor was already registered.
            error =
                    conference.getVideoRawDataHelper().unRegisterRawDataPreProcessor(preProcessDelegate.getRecevHandle());
        } else {
            error =
                    conference.getVideoRawDataHelper().registerRawDataPreProcessor(preProcessDelegate.getRecevHandle());

        }
        lastCallTime = System.currentTimeMillis();
        // Any helper error leaves no pre-processor set, so rawDataListener then drops frames.
        if(error != 0 ){
            this.preProcessor = null;
        }
        return mapErrorCode(error);
    }

    /**
     * Passes success through and offsets every nonzero native code by 6000. For example, a helper
     * error of 2 is returned as 6002.
     */
    private int mapErrorCode(int error) {
        if(error == 0) {
            return error;
        }
        return error + 6000;
    }

    /**
     * Declared after the methods, but initialized before the constructor body, so it exists before
     * setVideoPreProcessor first wraps it in a delegate.
     */
    private RTCVideoRawDataDelegate.RTCVideoRawDataListener rawDataListener = new RTCVideoRawDataDelegate.SimpleRTCVideoRawDataListener() {
        @Override
        public void onPreProcessRawData(int width, int height, int yStride, int uStride, int vStride, int rotation, boolean isKeyFrame, long timestamp) {
            if (preProcessor != null) {
                // Repackages the frame geometry into the public raw-data object. Its constructor
                // takes isKeyFrame first, then width, height, the three strides, rotation and
                // timestamp.
                ZoomVideoSDKPreProcessRawData rawData = new ZoomVideoSDKPreProcessRawData(isKeyFrame, width, height,
                        yStride,
                        uStride, vStride, rotation, timestamp);
                preProcessor.onPreProcessRawData(rawData);
            }

        }
    };



}
