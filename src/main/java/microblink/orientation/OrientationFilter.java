/*
 * Settings for an orientation filter: a float threshold and an Orientation, whose field defaults
 * of 0.45 and null are always overwritten by the constructor.
 */
package microblink.orientation;

import com.microblink.hardware.orientation.Orientation;

import microblink.orientation.a_2;

public class OrientationFilter implements a_2 {
    
    public float orientationFilterThreshold = 0.45f;
    public Orientation orientation = null;
    
    public OrientationFilter(float orientationFilterThreshold, Orientation orientationFilterOrientation) {
        this.orientationFilterThreshold = orientationFilterThreshold;
        this.orientation = orientationFilterOrientation;
    }

}
