/*
 * Answers the g_2.b_2 hooks by reading fields of the wrapped i_2 and forwarding calls to it or to
 * its view callback; every hook reads current state on each call, so nothing is cached here.
 */
package com.microblink.misavio.secured;

import com.microblink.view.recognition.RecognizerRunnerView;

import app.camera4.e1_2;
import app.camera4.n_2;

/**
 * Answers frame processing queries from the state of the given {@link i_2}.
 */
public class l_2 implements g_2.b_2 {

    public final i_2 a;

    public l_2(i_2 controller) {
        this.a = controller;
    }

    @Override
    public boolean a() {
        int state = a.g.c;
        return state == 4 || state == 2;
    }

    @Override
    public boolean b() {
        e1_2 detectionThread = a.a_5;
        // A null detection thread counts as ready, so this returns true when none exists.
        return (detectionThread == null || detectionThread.a());
    }

    @Override
    public void c() {
        IlIlIlIIlI.IllIIIllII state = app.core.A.g;
        // a.r is not called while the shared state is NEEDS_CLOSING or CLOSING.
        if (state != IlIlIlIIlI.IllIIIllII.NEEDS_CLOSING && state != IlIlIlIIlI.IllIIIllII.CLOSING) {
            a.r(a.q);
        }
    }

    @Override
    public void d(n_2 scanController) {
        if (a.j != null) {
            ((RecognizerRunnerView.b) a.j).g(scanController);
        }
    }

    @Override
    public boolean e() {
        // Returns false whenever no callback is set.
        return (a.j != null && ((RecognizerRunnerView.b) a.j).d());
    }
}
