// Stand-in for an internal of Firebase Cloud Messaging (its obfuscated nd.t_2; firebase-messaging
// 22.0.0, the release Maven Central serves, has no proxy-notification step): the step that hands the app's notifications to Play services as their proxy,
// or takes them back, as the app's setting asks, records in the messaging preferences that this was
// done, and completes the task.
package nd;

import android.app.NotificationManager;
import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

public class t_2 implements Runnable {
  private static final String PROXY_PACKAGE = "com.google.android.gms";

  private final Context context;
  private final boolean enabled;
  private final TaskCompletionSource<Void> completionSource;

  public t_2(Context context, boolean enabled, TaskCompletionSource<Void> completionSource) {
    this.context = context;
    this.enabled = enabled;
    this.completionSource = completionSource;
  }

  @Override
  public void run() {
    try {
      NotificationManager manager = context.getSystemService(NotificationManager.class);
      manager.setNotificationDelegate(enabled ? PROXY_PACKAGE : null);
      context.getSharedPreferences("com.google.firebase.messaging", 0).edit()
          .putBoolean("proxy_notification_initialized", true).apply();
    } finally {
      completionSource.trySetResult(null);
    }
  }
}
