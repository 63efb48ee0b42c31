package runner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.microblink.view.recognition.RecognizerRunnerView;

import scanoverlay.ScanOverlay;

/**
 * Holds the ID scanner's scanning view; its activity (a RunnerListener) gives the overlay, which
 * gets this fragment and the view.
 */
public class RecognizerRunnerFragment extends Fragment {
    /** The activity that hosts the fragment. */
    public interface RunnerListener {
        ScanOverlay getOverlay();
    }

    public RecognizerRunnerView runnerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        runnerView = new RecognizerRunnerView(requireContext());
        ScanOverlay overlay = ((RunnerListener) requireActivity()).getOverlay();
        if (overlay instanceof bg.a_2) {
            ((bg.a_2) overlay).c = this;
            ((bg.a_2) overlay).d = runnerView;
        }
        return runnerView;
    }
}
