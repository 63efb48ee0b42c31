// Stand-in for an internal of the marketing-push SDK (Appboy's obfuscated bo.app.o; the SDK is not
// served by Maven Central): its broadcast receiver, whose step handles one broadcast outside
// onReceive. The stand-in has nothing to sync, so the step only finishes the broadcast.
package bo.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class o_2 {
  public static class b extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public static void a(b receiver, Intent intent, y_2 manager, BroadcastReceiver.PendingResult result) {
      if (result != null) {
        result.finish();
      }
    }
  }
}
