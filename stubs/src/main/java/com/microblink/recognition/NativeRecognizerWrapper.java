// Stand-in for the ID-scanner SDK's native recognizer (com.microblink, not served by Maven Central;
// its engine is a native library that is not here). It keeps the recognizer's state and recognises
// nothing.
package com.microblink.recognition;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicReference;

public final class NativeRecognizerWrapper {
    public static final NativeRecognizerWrapper INSTANCE = new NativeRecognizerWrapper();

    /** The recognizer's state. */
    public final AtomicReference<IlIllIlIIl> a = new AtomicReference<>(IlIllIlIIl.IDLE);
    /** Set when the recognition timed out. */
    public volatile boolean b;
    /** The timer of the running recognition's timeout. */
    public volatile Timer c;

    /** Releases the recognizer: it goes back to idle. */
    public void b() {
        a.set(IlIllIlIIl.IDLE);
    }

    /** Ends a recognition that is done, so the next frame can be recognised. */
    public void c() {
        a.compareAndSet(IlIllIlIIl.DONE, IlIllIlIIl.IDLE);
        b = false;
    }
}
