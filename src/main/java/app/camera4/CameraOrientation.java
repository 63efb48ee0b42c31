/*
 * Applies a display orientation to an android.hardware.Camera from the camera's mounting angle and
 * the display rotation, but only when the static orientationSupported flag is set; otherwise it
 * logs instead.
 */
package app.camera4;

import android.annotation.SuppressLint;
import android.hardware.Camera;

import com.microblink.util.Log;

public class CameraOrientation
{
	public static int displayRotation;
	public static boolean orientationSupported;
	public static final String[] emptyNames = new String[] { };
	public static final String[] productNames = new String[] {"MisaVio"};
	@SuppressLint("NewApi")
	public static void setCameraDisplayOrientation(Camera camera, int cameraOrientation, int displayRotation, boolean emulator)
	{
		if (camera == null) {
			return;
		}

		if (orientationSupported)
		{
			if (emulator) {
				camera.setDisplayOrientation((displayRotation - 270 + cameraOrientation + 360) % 360);
			} else {
				// E.g. rotation 0, camera 90: (0-90+90+360)%360 = 0; the +360 keeps the operand
				// non-negative before the modulo.
				camera.setDisplayOrientation((displayRotation - 90 + cameraOrientation + 360) % 360);
			}
		}
		else
		{
			Log.f(CameraOrientation.class, "Set DisplayOrientationMethod not supported.");
		}
	}

}
