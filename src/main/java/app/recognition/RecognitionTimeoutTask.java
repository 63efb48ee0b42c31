/*
 * TimerTask that, when the timer fires, sets the wrapper's field b to true and sets its field c to
 * null.
 */
package app.recognition;

import com.microblink.recognition.NativeRecognizerWrapper;

import java.util.TimerTask;

public class RecognitionTimeoutTask extends TimerTask {

    public final NativeRecognizerWrapper wrapper;

    public RecognitionTimeoutTask(NativeRecognizerWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        wrapper.b = true;
        wrapper.c = null;
    }
}
