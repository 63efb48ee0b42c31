/*
 * The test hosts a plain Fragment in an AppCompatActivity, shows the camera permission rationale,
 * clicks its give-permission button and checks the permission request Robolectric recorded. It
 * also checks that the dialog has gone after the click.
 */
package com.miroro.inhome.core.models.extensions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.Button;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.miroro.inhome.R;
import com.miroro.inhome.core.models.views.MessageDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Permission helpers: the camera rationale asks for the camera when the user agrees. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionHelpersTest {
  @Test
  public void cameraRationaleRequestsTheCameraOnGivePermission() {
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
    // The theme is set before setup because AppCompat views need an AppCompat theme when they are
    // inflated.
    controller.get().setTheme(R.style.AppTheme);
    AppCompatActivity activity = controller.setup().get();
    Fragment fragment = new Fragment();
    // The fragment is added without a container, so it has no view and serves only as the host for
    // the helper.
    activity.getSupportFragmentManager().beginTransaction().add(fragment, "screen").commitNow();

    FragmentExtensionsKt.displayCameraPermissionRationale(fragment);
    // Idling lets the dialog's show transaction commit before it is looked up by its "Camera
    // permission" tag.
    shadowOf(Looper.getMainLooper()).idle();
    MessageDialog dialog = (MessageDialog) activity.getSupportFragmentManager().findFragmentByTag("Camera permission");
    Button give = dialog.requireView().findViewById(R.id.temptedAction);
    assertEquals(activity.getString(R.string.give_permission), give.getText().toString());
    give.performClick();
    shadowOf(Looper.getMainLooper()).idle();

    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    // 101 is the request code the helper passes with the camera request.
    assertEquals(101, request.requestCode);
    assertArrayEquals(new String[] {Manifest.permission.CAMERA}, request.requestedPermissions);
    // A null lookup shows the click also dismissed the dialog.
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("Camera permission"));
  }
}
