/*
 * Singleton that registers itself with native code and, when handleVirtualBackgroundVideoOn is
 * called, re-applies the selected virtual background on the main thread. getInstance creates the
 * object once and calls init again whenever the native handle is still 0.
 */
package us.zoom.internal;

import android.os.Handler;
import android.os.Looper;

import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundDataType;

public class RTCConfVBEventUI {
    private static final String TAG = "RTCConfVBEventUI";

    private static RTCConfVBEventUI instance;
    /**
     * Handle returned by nativeInit and passed to setEvent; 0 means setup has not succeeded yet.
     */
    private long mNativeHandle = 0L;

    /**
     * Synchronized so concurrent callers get one shared instance; if an earlier init threw and
     * left the handle at 0, each call tries again.
     */
    public static synchronized RTCConfVBEventUI getInstance() {
        if (instance == null) {
            instance = new RTCConfVBEventUI();
        }
        if (!instance.initialized()) {
            instance.init();
        }
        return instance;
    }

    private void init() {
        try {
            mNativeHandle = nativeInit();
            setEvent(mNativeHandle);
        } catch (Throwable e) {
            UtilWrapper.e(TAG, e, "init RTCConferenceEventUI failed");
        }
    }

    private boolean initialized() {
        return mNativeHandle != 0;
    }

    private native long nativeInit();

    private native void nativeUninit(long handle);

    private native void setEvent(long handle);


    /**
     * Posts to the main looper and returns at once. Inside, it re-applies the selected item
     * through setVirtualBackgroundItem, which decodes its image again. It does nothing when there
     * is no helper, no selection, or the selection's type is None.
     */
    public void handleVirtualBackgroundVideoOn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RTCConfVBHelper confVBHelper = ZoomVideoSDKVBHelperFactory.getRtcConfVBHelperInstance();
                if (confVBHelper != null) {
                    ZoomVideoSDKVirtualBackgroundItemImpl selected = confVBHelper.getSelectedVirtualBackgroundItem();
                    if (selected != null && selected.getType() != ZoomVideoSDKVirtualBackgroundDataType.ZoomVideoSDKVirtualBackgroundDataType_None) {
                        confVBHelper.setVirtualBackgroundItem(selected);
                    }
                }
            }
        });
    }
}
