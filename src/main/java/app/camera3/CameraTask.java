package app.camera3;

import com.appboy.ui.inappmessage.DefaultInAppMessageViewWrapper;

/**
 * Runnable whose action is picked by its type: type 1 calls into the in-app message view wrapper,
 * every other type does nothing.
 */
public final class CameraTask implements Runnable {

    public static final CameraTask NO_OP = new CameraTask(0);
    public static final CameraTask DISMISS_MESSAGE = new CameraTask(1);
    public static final CameraTask REFRESH_GROCERY_BOX = new CameraTask(2);

    public final int type;

    public CameraTask(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        // Type 2 (REFRESH_GROCERY_BOX) falls into the default branch, so it does nothing; only
        // type 1 has an effect.
        switch (type) {
            case 0:
                // no-op
                break;
            case 1:
                DefaultInAppMessageViewWrapper.b();
                break;
            case 2:
            default:
                break;
        }
    }

}
