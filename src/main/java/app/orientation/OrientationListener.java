package app.orientation;

import com.microblink.hardware.orientation.Orientation;

/**
 * An interface that must be implemented in order to receive orientation changes.
 */
public interface OrientationListener {

    /**
     * Receives the changed orientation.
     *
     * @param orientation New orientation.
     */
    void onOrientationChanged(Orientation orientation);

}
