package us.zoom.contactscenter.util;

import android.content.Context;
import android.content.Intent;

/** Sends the SDK's broadcasts (the media scanner's scan of a new photo). */
public class BroadcastUtils {
    public static void sendBroadcast(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }
}
