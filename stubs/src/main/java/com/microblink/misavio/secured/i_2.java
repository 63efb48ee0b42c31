// Stand-in for the ID-scanner SDK's camera controller (SDK internal under its renamed name, not
// served by Maven Central). There is no camera device behind it: it holds the state that
// l_2 reads.
package com.microblink.misavio.secured;

import app.camera4.e1_2;

public class i_2 {
    /** The camera's state: c is its code. */
    public static class State {
        public int c;
    }

    public final State g = new State();
    /** The detection thread, if any. */
    public e1_2 a_5;
    /** The frame listener (a RecognizerRunnerView.b), if any. */
    public Object j;
    /** The orientation the camera was last asked for. */
    public int q;

    /** Asks the camera for the orientation. */
    public void r(int orientation) {
        q = orientation;
    }
}
