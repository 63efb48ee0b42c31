// Stand-in for the ID-scanner SDK's camera view (com.microblink.view.BaseCameraView, not served by
// Maven Central). There is no camera device behind it: it holds the listeners the SDK's camera
// events go to and posts them on the main thread.
package com.microblink.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import camera.CameraCallback;
import listeners.SizeChangeListener;

public abstract class BaseCameraView extends FrameLayout {
    /** The camera listener. */
    public CameraCallback a_5;
    /** Told the preview's size. */
    public SizeChangeListener e;
    /** Whether the camera runs. */
    public boolean w;
    /** Whether the camera failed to start. */
    public boolean b;
    /** The main thread. */
    public final Handler x = new Handler(Looper.getMainLooper());

    public BaseCameraView(Context context) {
        super(context);
    }

    /** The camera stopped; the stand-in has no preview to take down. */
    public void p() {}

    /** The camera started; the stand-in has no preview to put up. */
    public void f() {}

    /** Runs the task on the main thread: at once when called there, else posted. */
    public void l(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            x.post(task);
        }
    }
}
