package us.zoom.contactscenter.app;

import androidx.fragment.app.DialogFragment;

/**
 * The base of the module's dialog fragments.
 */
public class ZMDialogFragment extends DialogFragment {
}
