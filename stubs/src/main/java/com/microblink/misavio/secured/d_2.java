// Stand-in for the ID-scanner SDK's camera manager type (SDK internal under its renamed name, not
// served by Maven Central): only its listener interface, which camera.CameraEventHandler implements.
package com.microblink.misavio.secured;

public final class d_2 {
    private d_2() {}

    /** The camera's events: stopped, started, preview size changed, failed to start. */
    public interface a_2 {
        void a();

        void b();

        void c(int previewWidth, int previewHeight);

        void d(Throwable error);
    }
}
