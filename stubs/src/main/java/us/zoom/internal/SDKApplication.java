// Stand-in for the video SDK's application holder (not in the tree): the app's context, and the
// engine's message loop, which the stand-in engine runs on the main looper.
package us.zoom.internal;

import android.content.Context;
import android.content.ContextWrapper;

public class SDKApplication extends ContextWrapper {
    private static SDKApplication instance;

    private SDKApplication(Context base) {
        super(base);
    }

    public static void initializeForSDK(Context context) {
        if (instance == null) instance = new SDKApplication(context.getApplicationContext());
    }

    public static SDKApplication getInstance() {
        return instance;
    }

    public void stopMessageLoop() {
    }
}
