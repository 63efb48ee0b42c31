/*
 * Singleton bridge for user-status events that holds a native handle from nativeInit. Each
 * onUserStatusChanged call goes first to SDKVideoUnitMgr and then to every registered listener.
 * getInstance retries native init whenever the handle is still 0, so a failed first init is not
 * permanent. addListener keeps the same object from being registered twice.
 */
package us.zoom.internal;

import app.core.SettingsHelper;

import us.zoom.androidlib.util.IListener;
import us.zoom.androidlib.util.ListenerList;
import us.zoom.androidlib.util.VideoHelperImpl;
import us.zoom.internal.video.SDKVideoUnitMgr;

public class RTCConfSessionEventUI {

    private static final String TAG = RTCConfSessionEventUI.class.getSimpleName();

    private static RTCConfSessionEventUI instance;

    /**
     * Zero means native init has not succeeded, and initialized tests exactly this.
     */
    private long            mNativeHandle;

    private ListenerList mListenerList = new ListenerList();

    /**
     * No-op adapter whose callback returns false.
     */
    public static class SimpleRTCConferenceSessionUIListener implements
            IRTCConferenceSessionUIListener {

        @Override
        public boolean onUserStatusChanged(int userId, int status) {
            return false;
        }
    }

    public interface IRTCConferenceSessionUIListener extends IListener {
        boolean onUserStatusChanged(int userId, int status);
    }

    private RTCConfSessionEventUI() {
        init();
    }

    /**
     * Synchronized so that concurrent first calls build a single instance; the init retry runs on
     * every call until the handle is non-zero.
     */
    public static synchronized RTCConfSessionEventUI getInstance() {
        if (instance == null) {
            instance = new RTCConfSessionEventUI();
        }

        if (!instance.initialized()) {
            instance.init();
        }

        return instance;
    }

    private void init() {
        try {
            // Any Throwable, including a link error from the native method, is logged and
            // swallowed, which leaves mNativeHandle at 0 for getInstance to retry.
            mNativeHandle = nativeInit();
        } catch (Throwable e) {
            VideoHelperImpl.b(TAG, e, "init RTCConferenceEventUI failed");
        }
    }

    private boolean initialized() {
        return mNativeHandle != 0;
    }

    private boolean onUserStatusChangedImpl(int status, int userId) {
        VideoHelperImpl.a(TAG, "onUserStatusChangedImpl begin");
        SDKVideoUnitMgr.getInstance().onUserStatusChanged(status, userId);
        // Listeners run after SDKVideoUnitMgr, and each is cast to
        // IRTCConferenceSessionUIListener, so only that type should be added.
        IListener[] listeners = mListenerList.getAll();
        if (listeners != null) {
            for (IListener listener : listeners) {
                ((IRTCConferenceSessionUIListener) listener).onUserStatusChanged(status, userId);
            }
        }
        VideoHelperImpl.a(TAG, "onUserStatusChangedImpl end");
        return true;
    }

    public void addListener(IRTCConferenceSessionUIListener l) {
        if (l == null) {
            return;
        }
        // Removing an identical instance first means re-adding the same listener leaves one
        // registration, not two.
        IListener[] listeners = mListenerList.getAll();
        int len = listeners.length;
        for (int i = 0; i < len; i++) {
            if (listeners[i] == l) {
                removeListener((IRTCConferenceSessionUIListener) listeners[i]);
            }
        }
        mListenerList.add(l);
    }

    public long getNativeHandle() {
        return this.mNativeHandle;
    }

    public boolean onUserStatusChanged(int status, int userId) {
        try {
            return onUserStatusChangedImpl(status, userId);
        } catch (Throwable e) {
            VideoHelperImpl.a(TAG, SettingsHelper.startBuilder("onUserStatusChanged exception \uff1a ").append(e.getMessage()).toString());
            // After logging, the Throwable goes to the default uncaught handler and false is
            // returned instead of rethrowing.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            return false;
        }
    }

    public void removeListener(IRTCConferenceSessionUIListener l) {
        mListenerList.remove(l);
    }

    private native void nativeUninit(long handle);

    private native long nativeInit();
}
