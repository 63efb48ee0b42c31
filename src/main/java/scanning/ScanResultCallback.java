package scanning;

import com.microblink.recognition.RecognitionSuccessType;

/**
 * Told when the ID scanner's recognizers are done with a scan, or that scanning can't go on.
 */
public interface ScanResultCallback {
    void onScanningDone(RecognitionSuccessType type);

    void onUnrecoverableError(Throwable error);
}
