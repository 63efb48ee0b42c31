/*
 * Gives the program one shared SDK object that is created lazily. getInstance builds a single
 * ZoomVideoSDKImpl on its first call and returns that same object on every later call, from any
 * thread. The abstract methods declare the session lifecycle, listener registration and the
 * accessors for each feature helper that the implementation provides.
 */
package us.zoom.sdk;

import android.content.Context;

public abstract class ZoomVideoSDK {

    /**
     * Marked volatile so that a thread reading a non-null reference outside the lock also sees a
     * fully constructed object, which double-checked locking relies on.
     */
    private static volatile ZoomVideoSDKImpl instance;

    public static ZoomVideoSDK getInstance() {
        if (instance == null) {
            synchronized (ZoomVideoSDK.class) {
                // Checked again under the lock because two threads can both pass the unlocked
                // check; without this the second thread would replace the first instance.
                if (instance == null) {
                    instance = new ZoomVideoSDKImpl();
                }
            }
        }
        return instance;
    }

    public abstract int initialize(Context context, ZoomVideoSDKInitParams initParams);

    public abstract int cleanup();

    public abstract ZoomVideoSDKSession joinSession(ZoomVideoSDKSessionContext sessionContext);

    public abstract boolean isInSession();

    public abstract void addListener(ZoomVideoSDKDelegate listener);

    public abstract void removeListener(ZoomVideoSDKDelegate listener);

    public abstract int leaveSession(boolean isEnd);

    public abstract ZoomVideoSDKAudioHelper getAudioHelper();

    public abstract ZoomVideoSDKAudioSettingHelper getAudioSettingHelper();

    public abstract ZoomVideoSDKUserHelper getUserHelper();

    public abstract ZoomVideoSDKVideoHelper getVideoHelper();

    public abstract ZoomVideoSDKShareHelper getShareHelper();

    public abstract ZoomVideoSDKRecordingHelper getRecordingHelper();

    public abstract ZoomVideoSDKPhoneHelper getPhoneHelper();

    public abstract ZoomVideoSDKChatHelper getChatHelper();

    public abstract ZoomVideoSDKCmdChannel getCmdChannel();

    public abstract ZoomVideoSDKLiveStreamHelper getLiveStreamHelper();

    public abstract ZoomVideoSDKVirtualBackgroundHelper getVirtualBackgroundHelper();

    public abstract ZoomVideoSDKSession getSession();

    public abstract String getSDKVersion();

    public abstract ZoomVideoSDKTestAudioDeviceHelper getTestAudioDeviceHelper();
}
