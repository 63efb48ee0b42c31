// Stand-in for the marketing-push SDK's notification helper (com.appboy.push.AppboyNotificationUtils;
// the com.appboy SDK is not served by Maven Central): its default routing of an opened push opens
// the app at its launcher activity.
package com.appboy.push;

import android.content.Context;
import android.content.Intent;

public final class AppboyNotificationUtils {
  public static void routeUserWithNotificationOpenedIntent(Context context, Intent intent) {
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    if (launch == null) return;
    launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    context.startActivity(launch);
  }
}
