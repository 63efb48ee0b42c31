// Stand-in for Firebase Messaging's wake-lock holder under its renamed package (firebase-messaging
// is not served): starts the messaging service with a partial wake lock held for at most a minute.
package messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public final class WakefulLauncher {
    private WakefulLauncher() {
    }

    public static ComponentName startWakefulService(Context context, Intent intent) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "messaging:wakeful");
        wakeLock.acquire(60_000L);
        return context.startService(intent);
    }
}
