// Stand-in for the ID-scanner SDK's posted task that hands a scan's outcome to its overlay
// controller's result callback (SDK internal under its renamed name, not served by Maven Central).
package e9;

import com.microblink.recognition.RecognitionSuccessType;

public final class l_2 implements Runnable {
    public final bg.a_2 controller;
    public final RecognitionSuccessType result;

    public l_2(bg.a_2 controller, RecognitionSuccessType result, int kind, Object unused) {
        this.controller = controller;
        this.result = result;
    }

    @Override
    public void run() {
        controller.b.onRecognitionSuccess(result);
    }
}
