package app.scan.callbacks;

import com.microblink.entities.recognizers.misavio.generic.MisaVioRecognizer;

/**
 * Told the ID scanner's valid result, or why scanning failed.
 */
public interface ScanListener {
    void onScanSuccess(MisaVioRecognizer.Result result);

    void onScanError(Throwable error);
}
