/*
 * Runnable that reads the wrapper's state field a and calls its method c only when that state
 * equals IlIllIlIIl.DONE; in any other state it does nothing.
 */
package app.recognition;

import com.microblink.recognition.IlIllIlIIl;
import com.microblink.recognition.NativeRecognizerWrapper;

public class DoneStateChecker implements Runnable {

    public final NativeRecognizerWrapper wrapper;

    public DoneStateChecker(NativeRecognizerWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        if (wrapper.a.get() == IlIllIlIIl.DONE) {
            wrapper.c();
        }
    }
}
