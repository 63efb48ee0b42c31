// Stand-in for the ID-scanner SDK's recognizer set of a two-sided scan (SDK internal under its
// renamed name, not served by Maven Central): the bundle that runs, and the recognizers of each side.
package bg;

import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.fragment.overlay.DocumentSide;
import com.microblink.recognition.RecognitionSuccessType;

public class b_2 {
    /** The first side's bundle. */
    public RecognizerBundle a;
    /** The second side's bundle, if the document has one. */
    public RecognizerBundle b;

    /** The bundle of that side (the first side's when there is no second). */
    public RecognizerBundle a(DocumentSide side) {
        return side == DocumentSide.SECOND_SIDE && b != null ? b : a;
    }

    /** The recognizer that holds the given one's result. */
    public Recognizer<?> b(Recognizer<?> recognizer) {
        return recognizer;
    }

    /** The outcome of the bundles' results: successful when every recognizer is valid. */
    public RecognitionSuccessType c() {
        boolean any = false;
        boolean all = true;
        for (RecognizerBundle bundle : new RecognizerBundle[] {a, b}) {
            if (bundle == null) continue;
            for (Recognizer<?> recognizer : bundle.f) {
                boolean valid = recognizer.b.i() == Recognizer.Result.State.Valid;
                any |= valid;
                all &= valid;
            }
        }
        return all ? RecognitionSuccessType.SUCCESSFUL : any ? RecognitionSuccessType.PARTIAL : RecognitionSuccessType.UNSUCCESSFUL;
    }
}
