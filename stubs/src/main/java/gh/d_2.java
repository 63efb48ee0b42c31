// Stand-in for the ID-scanner SDK's scan result callback under its renamed name (SDK internal, not
// served by Maven Central); callbacks.ScanResultCallback is its public name.
package gh;

import com.microblink.recognition.RecognitionSuccessType;

public interface d_2 {
    void onRecognitionSuccess(RecognitionSuccessType type);

    void onError(Throwable throwable);
}
