// Stand-in for the video SDK's HeadsetUtil (not in the tree): asks the platform's audio manager.
package us.zoom.androidlib.util;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import us.zoom.internal.SDKApplication;

/**
 * Each check walks the current output devices and answers true at the first one whose type
 * matches.
 */
public class HeadsetUtil {
    private static final HeadsetUtil instance = new HeadsetUtil();

    public static HeadsetUtil getInstance() {
        return instance;
    }

    private boolean has(int type) {
        AudioManager manager = (AudioManager) SDKApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        for (AudioDeviceInfo device : manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (device.getType() == type) return true;
        }
        return false;
    }

    public boolean isBluetoothA2DP() {
        return has(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP);
    }

    public boolean isBluetoothSCO() {
        return has(AudioDeviceInfo.TYPE_BLUETOOTH_SCO);
    }

    public boolean isConnectedWithoutMic() {
        return has(AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
    }
}
