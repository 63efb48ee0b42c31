/*
 * Shows messages through one shared Toast, either a system text toast or a custom inflated layout,
 * and cancels it after 1000 ms for short or 3000 ms for long. Every entry point goes through
 * displayToast, which first removes any pending hide, so a new message restarts the timer.
 * Position comes from the gravity argument plus the static xOffset and yOffset, which some callers
 * set for a single call. A suppressed flag, driven by the custom view attaching to and detaching
 * from its window, stops show being called again while that view is on screen.
 */
package us.zoom.contactscenter.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;


import us.zoom.contactscenter.R;
import us.zoom.contactscenter.util.DeviceUtils;

@SuppressLint("UnsafeToast")
public abstract class ToastHelper {
    public static final int LENGTH_LONG = 1;
    public static final int LENGTH_SHORT = 0;
    private static final String TAG = "ZMToast";
    /**
     * Read by showCustom when it sets gravity; callers that change them reset them to zero so
     * later toasts are not shifted.
     */
    public static int xOffset = 0;
    public static int yOffset = 0;
    /**
     * Created with no arguments, so it is bound to the looper of the thread that first initializes
     * this class, and the hide and delayed-show runnables run there.
     */
    private static Handler handler = new Handler();
    /**
     * Gravity of a freshly built Toast, captured once and used whenever gravity is null.
     */
    private static int savedGravity;
    // True while the custom toast view is attached, so it is not shown again
    private static boolean suppressed = false;
    private static Toast toast = null;
    /**
     * Cancels the toast and clears suppression so the next message can be shown.
     */
    private static Runnable hideRunnable = new Runnable() {
        public void run() {
            if (ToastHelper.getToast() != null) {
                ToastHelper.getToast().cancel();
            }

            ToastHelper.setSuppressed(false);
        }
    };
    private static View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        public void onViewAttachedToWindow(View v) {
            ToastHelper.setSuppressed(true);
        }

        public void onViewDetachedFromWindow(View v) {
            ToastHelper.setSuppressed(false);
        }
    };

    public static Toast getToast() {
        return toast;
    }

    private static void displayToast(Context context, CharSequence message, int duration, Integer gravity) {
        handler.removeCallbacks(hideRunnable);
        // Any value other than 1 takes the 1000 ms branch, so 0, 5 and -3 all hide after one
        // second.
        switch(duration) {
            case 0:
            default:
                duration = 1000;
                break;
            case 1:
                duration = 3000;
        }

        if (DeviceUtils.useSystemToast()) {
            showPlain(context, message);
        } else {
            showCustom(context, message, gravity);
        }

        // The hide cancels the toast at this custom time, whatever duration the Toast itself was
        // given.
        handler.postDelayed(hideRunnable, (long)duration);
    }

    public static void show(Context context, CharSequence message, int duration, Integer gravity) {
        if (context != null) {
            if (duration < 0) {
                duration = 0;
            }
            displayToast(context, message, duration, gravity);
        }
    }

    public static boolean setSuppressed(boolean suppressed) {
        ToastHelper.suppressed = suppressed;
        return suppressed;
    }

    public static void showAtTop(Context context, int resString, int duration) {
        if (context != null) {
            if (duration < 0) {
                duration = 0;
            }

            xOffset = 0;
            // The offsets are static, so they are set, read synchronously inside displayToast, and
            // then reset to zero.
            yOffset = 140;
            displayToast(context, context.getResources().getString(resString), duration, Gravity.TOP);
            xOffset = 0;
            yOffset = 0;
        }
    }

    /**
     * The context must not be null here; a negative duration still falls to the 1000 ms branch.
     */
    public static void showToast(Context context, CharSequence msg, int duration, Integer gravity) {
        displayToast(context, msg, duration, gravity);
    }

    /**
     * Gravity and offsets are not applied on this path.
     */
    private static void showPlain(Context context, CharSequence message) {
        if (toast == null) {
            // LENGTH_LONG only sets the system duration; the posted hide can cancel the toast
            // sooner.
            toast = Toast.makeText(context, message, LENGTH_LONG);
        } else {
            toast.setText(message);
        }

        toast.show();
    }

    private static void showCustom(Context context, CharSequence message, final Integer gravity) {
        if (toast == null) {
            toast = new Toast(context);
            View toastView = View.inflate(context, R.layout.zm_toast, null);
            ((TextView)toastView.findViewById(R.id.text)).setText(message);
            savedGravity = toast.getGravity();
            toastView.addOnAttachStateChangeListener(attachListener);
            toast.setView(toastView);
        } else {
            View toastView = toast.getView();
            if (toastView != null) {
                TextView textView = (TextView)toastView.findViewById(R.id.text);
                if (textView != null) {
                    textView.setText(message);
                }
            }
        }

        // Gravity is reapplied on every call, so a null gravity restores the saved default after
        // an earlier explicit one.
        if (gravity != null) {
            toast.setGravity(gravity, xOffset, yOffset);
        } else {
            toast.setGravity(savedGravity, xOffset, yOffset);
        }

        // While suppressed, only the text and gravity of the already shown view are updated;
        // exceptions from show are swallowed.
        if (toast != null && !suppressed) {
            try {
                toast.show();
            } catch (Exception e) {
            }
        }

    }

    public static void showDelayed(final Context context, final CharSequence message, int duration, final int gravity, long delayMillis) {
        if (context != null) {
            if (duration < 0) {
                duration = 0;
            }

            final int finalDuration = duration;
            // The show runs on the handler's thread after delayMillis; a later displayToast
            // removes only the hide runnable, so this pending show still fires.
            handler.postDelayed(new Runnable() {
                public void run() {
                    ToastHelper.showToast(context, message, finalDuration, gravity);
                }
            }, delayMillis);
        }
    }

    public static void showWithGravity(Context context, CharSequence message, int duration, Integer gravity, int x, int y) {
        if (context != null) {
            if (duration < 0) {
                duration = 0;
            }

            // Custom offsets apply only on the custom-view path.
            xOffset = x;
            yOffset = y;
            displayToast(context, message, duration, gravity);
            xOffset = 0;
            yOffset = 0;
        }
    }

    public static void showDuration(Context context, CharSequence message, int duration) {
        if (context != null) {
            if (duration < 0) {
                duration = 0;
            }
            displayToast(context, message, duration, null);
        }
    }

    public static void showResource(Context context, int resString, int duration) {
        if (context != null) {
            if (duration < 0) {
                duration = 0;
            }
            displayToast(context, context.getResources().getString(resString), duration, null);
        }
    }
}
