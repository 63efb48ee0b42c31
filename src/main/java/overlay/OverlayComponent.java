package overlay;

import android.view.View;

import com.microblink.metadata.detection.points.DisplayablePointsDetection;
import com.microblink.view.recognition.RecognizerRunnerView;

import recognition.RecognizerComponents;

/** A part of the ID scanner's overlay that shows what the recognizer detects. */
public interface OverlayComponent {
    View createOverlay(RecognizerRunnerView view, RecognizerComponents components);

    void onDetection(DisplayablePointsDetection detection);

    void setOrientation(int orientation);

    void clear();
}
