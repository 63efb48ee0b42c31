// Stand-in for the ID-scanner SDK's base of its overlay controllers (SDK internal under its renamed
// name, not served by Maven Central): the host fragment, the scanning view, the main thread's
// handler and the scan feedback. The SDK's fragment that hands them in is not here.
package bg;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.microblink.recognition.RecognitionSuccessType;
import com.microblink.view.recognition.RecognizerRunnerView;

import gh.d_2;

public abstract class a_2 implements scanoverlay.ScanOverlay {
    /** Where the scan's outcome goes. */
    public final d_2 b;
    /** The host fragment, once attached. */
    public Fragment c;
    /** The scanning view, once attached. */
    public RecognizerRunnerView d;
    /** The main thread. */
    public final Handler e = new Handler(Looper.getMainLooper());
    /** Played when a side or the document is scanned: the stand-in has no sound. */
    public final yg.a_2 g = new yg.a_2() {
        @Override
        public void a() {}
    };

    protected a_2(d_2 scanFeedbackListener) {
        this.b = scanFeedbackListener;
    }

    /** The recognizers are done with a frame. */
    public abstract void g(RecognitionSuccessType successType);
}
