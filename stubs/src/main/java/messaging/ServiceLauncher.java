// Stand-in for Firebase Messaging's service starter under its renamed package (firebase-messaging
// is not served): the one instance that queues message intents for the messaging service, caches
// the service's class name and whether the app may hold a wake lock.
package messaging;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayDeque;
import java.util.Queue;

public final class ServiceLauncher {
    private static ServiceLauncher instance;

    public final Queue<Intent> pendingIntents = new ArrayDeque<>();
    public String serviceClassName;
    private Boolean wakeLockPermission;

    private ServiceLauncher() {
    }

    public static synchronized ServiceLauncher getInstance() {
        if (instance == null) {
            instance = new ServiceLauncher();
        }
        return instance;
    }

    public boolean hasWakeLockPermission(Context context) {
        if (wakeLockPermission == null) {
            wakeLockPermission = context.checkCallingOrSelfPermission(Manifest.permission.WAKE_LOCK)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return wakeLockPermission;
    }
}
