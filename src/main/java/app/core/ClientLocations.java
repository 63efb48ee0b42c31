/*
 * Color math for turning lightness and sRGB channel values into linear luminance and XYZ-based
 * colors, plus several small adapters. The adapters are a BSON JSON converter writing Integers as
 * numbers, a connectivity check that always answers true, an ML Kit text-block wrapper and a value
 * supplier. No instance keeps state, so the three static instances behave identically.
 */
package app.core;

import org.bson.json.Converter;
import org.bson.json.StrictJsonWriter;
import fa.v1_2;
import fa.w1_2;
import fa.u1_2;
import app.network.NetworkMonitor;
import app.text.TextResult;

import com.google.android.gms.internal.mlkit_vision_text.zzlk;

import org.bson.json.StrictCharacterStreamJsonWriter;

public class ClientLocations implements Converter, u1_2, NetworkMonitor, aa.p7_2 {
    public static final float[][] cat02Forward = {
        {0.401288f, 0.650173f, -0.051461f},
        {-0.250268f, 1.204414f, 0.045854f},
        {-0.002079f, 0.048952f, 0.953127f}
    };

    public static final float[][] cat02Inverse = {
        {1.8620678f, -1.0112547f, 0.14918678f},
        {0.38752654f, 0.62144744f, -0.00897398f},
        {-0.0158415f, -0.03412294f, 1.0499644f}
    };

    /**
     * Scales the relative XYZ in lstarToArgb, giving white a Y of 100.
     */
    public static final float[] whitePoint = new float[]{95.047f, 100.0f, 108.883f}; // D65/2

    public static final float[][] srgbToXyz =
            {{0.41233894f, 0.35762063f, 0.18051042f},
                    {0.2126f, 0.7152f, 0.0722f},
                    {0.01932141f, 0.11916382f, 0.9503448f}};

    public static final ClientLocations instance = new ClientLocations();
    public static final ClientLocations defaultInstance = new ClientLocations();
    public static final aa.p7_2 textBlockConverter = new ClientLocations();

    /**
     * Inputs below 1 return -16777216 (0xFF000000, opaque black) and inputs above 99 return -1
     * (0xFFFFFFFF, opaque white), skipping the math.
     */
    public static int lstarToArgb(float lstar) {
        if (lstar < 1.0f) {
            return -16777216;
        }

        if (lstar > 99.0f) {
            return -1;
        }

        float fy = (lstar + 16.0f) / 116.0f;

        // Example: lstar 50 gives fy = 66/116 ≈ 0.569 and y ≈ 0.184; x and z take the same cube,
        // so the result is XYZ ≈ (17.5, 18.4, 20.1) after scaling by the white point.
        float y = lstar > 8.0f ? fy * fy * fy : lstar / 903.2963f;
        float cube = fy * fy * fy;
        boolean cubeExceedsEpsilon = cube > 0.008856452f;
        // For x and z the test is on the cube itself; when it is small, fy * 116 - 16 rebuilds
        // lstar, so these follow the same linear branch used for y.
        float x = cubeExceedsEpsilon ? cube : (fy * 116.0f - 16.0f) / 903.2963f;
        float z = cubeExceedsEpsilon ? cube : (fy * 116.0f - 16.0f) / 903.2963f;

        float[] whitePoint = ClientLocations.whitePoint;
        return androidx.core.graphics.ColorUtils.XYZToColor(x * whitePoint[0], y * whitePoint[1], z * whitePoint[2]); // 3-vector to rgb.
    }

    /**
     * Decodes one 0 to 255 sRGB channel to linear light on a 0 to 100 scale, linear up to 0.04045
     * and a 2.4 power above. For example, 255 gives 100 and 10 gives about 0.30.
     */
    public static float srgbToLinear(int input) {
        float value = input / 255.0f;
        if (value <= 0.04045f) {
            return value / 12.92f * 100.0f;
        } else {
            return (float) Math.pow((value + 0.055f) / 1.055f, 2.4f)
                    * 100.0f;
        }
    }

    /**
     * Same split at 8 as lstarToArgb, on a 0 to 100 scale; for example, 50 gives about 18.4.
     */
    public static float lightnessToY(float y) {
        return (y > 8f ? (float) Math.pow((y + 16.0) / 116.0, 3.0)
                : y / 903.2963f)
                * 100;
    }

    @Override
    public void convert(Object value, StrictJsonWriter writer) {
        // Writes the Integer as a bare JSON number from its decimal string; value must be an
        // Integer and writer a StrictCharacterStreamJsonWriter, or the casts throw
        // ClassCastException.
        int intValue = ((Integer) value).intValue();
        String text = Integer.toString(intValue);
        StrictCharacterStreamJsonWriter strictCharacterStreamJsonWriter = (StrictCharacterStreamJsonWriter) writer;
        strictCharacterStreamJsonWriter.writeNumber(text);
    }

    @Override
    public Object v() {
        v1_2 entitlements = w1_2.b;
        // Narrows the supplied value with an int cast and boxes it.
        return Integer.valueOf((int) com.google.android.gms.internal.measurement.l_2.b.v().I());
    }

    @Override
    public boolean isConnected() {
        // Reports connected whatever the real network state is.
        return true;
    }

    @Override
    public Object d(Object textBlock) {
        // Wraps an ML Kit text block; any other type throws ClassCastException.
        return new TextResult.Block((zzlk) textBlock);
    }

    @Override
    public void shutdown() {
    }

}
