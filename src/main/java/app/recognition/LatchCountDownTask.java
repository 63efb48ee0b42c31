/*
 * Runnable that counts its CountDownLatch down by one on each run, releasing waiting threads once
 * the count reaches zero.
 */
package app.recognition;

import java.util.concurrent.CountDownLatch;

public class LatchCountDownTask implements Runnable {

    public final CountDownLatch latch;

    public LatchCountDownTask(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void run() {
        latch.countDown();
    }
}
