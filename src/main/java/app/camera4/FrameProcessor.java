package app.camera4;

import android.graphics.Rect;
import android.hardware.Camera;

/**
 * The ID SDK's camera events as its frame processing receives them (camera state, focus areas, the
 * legacy camera and the torch); NativeMath answers them with no-ops.
 */
public interface FrameProcessor {
    boolean a();

    boolean b();

    void c();

    boolean d();

    void dispose();

    void e();

    void f();

    void g();

    void h();

    boolean i();

    void j(Rect[] rects);

    void o(Camera camera);

    void q(boolean flag);
}
