/*
 * Turns camera events into view state and listener calls: a() marks the view stopped, b() marks it
 * started, d() logs a startup failure and reports it, and c() forwards a preview size. Each state
 * flag is set at once, but the listener call is deferred through view.l or view.x.post, so it runs
 * later than the event that caused it.
 */
package camera;

import com.microblink.util.Log;
import com.microblink.view.BaseCameraView;

public class CameraEventHandler implements com.microblink.misavio.secured.d_2.a_2 {

    public final BaseCameraView view;

    public CameraEventHandler(BaseCameraView view) {
        this.view = view;
    }

    @Override
    public void a() {
        view.p();

        view.w = false;
        if (view.a_5 != null) {
            view.l(new Runnable() {
                @Override
                public void run() {
                    if (!view.w && view.a_5 != null) {
                        view.a_5.onCameraStopped();
                    }
                }
            });
        }
    }

    @Override
    public void b() {
        view.f();

        view.w = true;
        if (view.a_5 != null) {
            view.l(new Runnable() {
                @Override
                public void run() {
                    if (view.w && view.a_5 != null) {
                        view.a_5.onCameraStarted();
                    }
                }
            });
        }
    }

    @Override
    public void c(final int previewWidth, final int previewHeight) {
        // SizeChangeTask later calls onSizeChanged on view.e, if it is set.
        view.x.post(new SizeChangeTask(this, previewWidth, previewHeight));
        }

    @Override
    public void d(final Throwable error) {
        Log.b(this.view, error, "Exception caught on camera startup");

        view.w = false;
        view.b = true;
        view.x.post(new Runnable() {
            @Override
            public void run() {
                if (view.a_5 != null) {
                    view.a_5.onError(error);
                }
            }
        });
    }
}
