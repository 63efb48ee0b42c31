// Stand-in for the ID-scanner SDK's frame-processing type (SDK internal under its renamed name, not
// served by Maven Central): only the questions the camera asks before it hands on a frame.
package com.microblink.misavio.secured;

import app.camera4.n_2;

public final class g_2 {
    private g_2() {}

    public interface b_2 {
        /** Whether the camera is in a state that takes frames. */
        boolean a();

        /** Whether the detector is free for a frame. */
        boolean b();

        /** Asks the camera to go on. */
        void c();

        /** Hands on a frame. */
        void d(n_2 frame);

        /** Whether the recognizer wants frames. */
        boolean e();
    }
}
