/*
 * Relays mixed, per-user and share audio raw data to a single listener. getInstance lazily creates
 * the instance and calls nativeInit again whenever the native handle is still 0, so a failed
 * native init is retried on the next call. The private callbacks each read the listener field once
 * into a local and skip delivery when it is null. setSdkVirtualAudioSpeaker replaces any previous
 * listener.
 */
package us.zoom.internal;

import java.nio.ByteBuffer;

import us.zoom.androidlib.util.IListener;
import us.zoom.androidlib.util.Logger;

public class RTCVirtualSpeakerEventUI {
    public static final String TAG = "RTCVirtualSpeakerEventUI";
    private static RTCVirtualSpeakerEventUI instance;
    /**
     * 0 means not initialised; initialized() and the retry in getInstance rely on that.
     */
    private long mNativeHandle = 0L;
    private VirtualSpeakerEventUIListener eventUIListener;

    public static synchronized RTCVirtualSpeakerEventUI getInstance() {
        if (instance == null) {
            instance = new RTCVirtualSpeakerEventUI();
        }

        if (!instance.initialized()) {
            instance.init();
        }

        return instance;
    }

    /**
     * Catches Throwable, so errors such as a native library that fails to link are logged and
     * leave the handle at 0 instead of propagating.
     */
    private void init() {
        try {
            this.mNativeHandle = this.nativeInit();
        } catch (Throwable e) {
            Logger.logThrowable(TAG, e, "init RTCConferenceEventUI failed");
        }

    }

    private boolean initialized() {
        return this.mNativeHandle != 0L;
    }

    private void onMixedAudioRawDataReceived(ByteBuffer data, int dataLength, int sampleRate, int channelCount, long timestampMS) {
        // Copying the field to a local means a listener cleared by another thread between the
        // check and the call cannot cause a NullPointerException; the other two callbacks do the
        // same.
        VirtualSpeakerEventUIListener listener = this.eventUIListener;
        if (listener != null) {
            listener.onMixedAudioRawDataReceived(data, dataLength, sampleRate, channelCount, timestampMS);
        }

    }

    private void onOneWayAudioRawDataReceived(ByteBuffer data, int dataLength, int sampleRate, int channelCount, int userId, long timestampMS) {
        VirtualSpeakerEventUIListener listener = this.eventUIListener;
        if (listener != null) {
            listener.onOneWayAudioRawDataReceived(data, dataLength, sampleRate, channelCount, userId, timestampMS);
        }

    }

    private void onShareAudioRawDataReceived(ByteBuffer data, int dataLength, int sampleRate, int channelCount, long timestampMS) {
        VirtualSpeakerEventUIListener listener = this.eventUIListener;
        if (listener != null) {
            listener.onShareAudioRawDataReceived(data, dataLength, sampleRate, channelCount, timestampMS);
        }
    }

    public long getNativeHandle() {
        return this.mNativeHandle;
    }

    /**
     * Keeps only one listener; passing null makes every callback skip delivery.
     */
    public void setSdkVirtualAudioSpeaker(RTCVirtualSpeakerEventUI.VirtualSpeakerEventUIListener eventUIListener) {
        this.eventUIListener = eventUIListener;
    }

    private native long nativeInit();

    public interface VirtualSpeakerEventUIListener extends IListener {
        void onMixedAudioRawDataReceived(ByteBuffer data, int dataLength, int sampleRate, int channelCount, long timestampMS);

        void onShareAudioRawDataReceived(ByteBuffer data, int dataLength, int sampleRate, int channelCount, long timestampMS);

        void onOneWayAudioRawDataReceived(ByteBuffer data, int dataLength, int sampleRate, int channelCount, int userId, long timestampMS);
    }
}
