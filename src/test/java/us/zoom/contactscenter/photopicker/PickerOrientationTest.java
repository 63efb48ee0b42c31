/*
 * Builds PhotoPickerActivity twice, through create only, and reads the orientation it requests:
 * portrait before any folding state is known, and the sensor orientation after a flat folding
 * state is saved on the application context.
 */
package us.zoom.contactscenter.photopicker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ActivityInfo;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import us.zoom.contactscenter.util.DeviceUtils;

/** The photo picker is held upright on a phone and follows the sensor once the phone is known to fold. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickerOrientationTest {
    @Test
    public void foldablePhoneTurnsThePicker() {
        Application app = ApplicationProvider.getApplicationContext();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                Robolectric.buildActivity(PhotoPickerActivity.class).create().get().getRequestedOrientation());
        // The second picker is created after this save, so it reads the saved folding state.
        DeviceUtils.saveFoldingState(app, "FLAT", 600, false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR,
                Robolectric.buildActivity(PhotoPickerActivity.class).create().get().getRequestedOrientation());
    }
}
