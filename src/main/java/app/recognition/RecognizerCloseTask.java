/*
 * Runnable that calls the wrapper's b() and then counts down the latch, so a thread waiting on
 * that latch continues only after b() has returned.
 */
package app.recognition;

import com.microblink.recognition.NativeRecognizerWrapper;

import java.util.concurrent.CountDownLatch;

public class RecognizerCloseTask implements Runnable {

    public final NativeRecognizerWrapper wrapper;
    public final CountDownLatch latch;

    public RecognizerCloseTask(NativeRecognizerWrapper wrapper, CountDownLatch latch) {
        this.wrapper = wrapper;
        this.latch = latch;
    }

    @Override
    public void run() {
        @SuppressWarnings("unused")
        NativeRecognizerWrapper instance = NativeRecognizerWrapper.INSTANCE;

        wrapper.b();

        // If b() throws, this line is skipped and this task never releases the latch.
        latch.countDown();
    }
}
