// Stand-in for the ID-scanner SDK's overlay settings (SDK internal under its renamed name, not
// served by Maven Central): what a scan overlay's controller is told to do.
package cg;

import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.uisettings.options.OcrResultDisplayMode;

public class c_2 {
    /** The first and the second side's recognizers. */
    public RecognizerBundle b, d;
    /** Wait for a high-resolution frame before the result. */
    public boolean e;
    /** Check that the two sides' data match. */
    public boolean h;
    /** How recognised text is shown. */
    public OcrResultDisplayMode i = OcrResultDisplayMode.ANIMATED_DOTS;
    /** Show the detection points. */
    public boolean j;
    /** Stop after repeated classification failures. */
    public boolean l;
    /** The second side's timeout in milliseconds; 0 for none. */
    public long m;
}
