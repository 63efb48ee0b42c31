/*
 * Tests the chat's Camera option end to end. After the chat service is initialised and logged in,
 * fetchUI starts the main activity, and the Camera option then requests CameraActivity for a
 * result. The first CameraActivity is built with no camera and must finish with RESULT_NO_CAMERA.
 * StandInCamera is then installed and a small PNG is written to the cache. A second
 * CameraActivity, built from the same request, shows that PNG, captures and sends it. The result
 * is handed back to the main activity. The await helper then polls the chat repository for a
 * "Received" message and for a message carrying the photo's file name.
 */
package us.zoom.contactscenter.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.activity.CCMainActivity;
import us.zoom.contactscenter.api.ZoomCCChatService;
import us.zoom.contactscenter.data.LocalMsgRepository;

/** The chat's Camera option opens the camera screen (which closes on a phone with no camera); the
 * photo taken there with the phone's back camera is sent to the agent. */
// A sandbox of its own: ZoomCCInterface keeps its first init for the life of the process.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"us.zoom.ccnative.camera"})
public class CameraPhotoTest {
    @Test
    public void photoFromTheCameraScreenGoesToTheChat() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ZoomCCInterface.INSTANCE.init(app, "Customer");
        ZoomCCChatService chat = ZoomCCInterface.INSTANCE.getZoomCCChatService();
        chat.init("camera-chat");
        chat.login();
        ShadowLooper.idleMainLooper();
        chat.fetchUI();
        Activity activity = Robolectric.buildActivity(CCMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Granted after the main activity exists but before the Camera option is picked.
        shadowOf(app).grantPermissions("android.permission.CAMERA");

        us.zoom.contactscenter.fragment.ChatScreenTest.option(activity, "Camera");
        // The recorded request is kept, because receiveResult later needs the same intent to match
        // the result to it.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), request.getComponent().getClassName());

        // The phone has no camera: the camera screen says so and closes.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, request).setup().get();
        // No camera is installed yet, so this first screen finishes as soon as it is set up.
        assertTrue(camera.isFinishing());
        assertEquals(CameraActivity.RESULT_NO_CAMERA, shadowOf(camera).getResultCode());

        // With the phone's back camera, the photo taken and sent goes to the chat.
        testsupport.StandInCamera.install(app);
        // A 64 by 48 PNG in the cache gives StandInCamera a picture to show; PNG ignores the
        // quality value of 100.
        File picture = new File(app.getCacheDir(), "porch.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CameraActivity shooter = Robolectric.buildActivity(CameraActivity.class, request).setup().get();
        testsupport.StandInCamera.show(shooter, picture.getPath());
        View capture = shooter.findViewById(R.id.btnCapture);
        // The click sits inside the poll, so it repeats until it takes effect: the loop ends once
        // the button is disabled or the preview panel is shown.
        await(() -> { capture.performClick(); return !capture.isEnabled() || shooter.findViewById(R.id.previewPanel).isShown(); });
        // Either way the preview panel must be up before the send button is pressed.
        await(() -> shooter.findViewById(R.id.previewPanel).isShown());
        shooter.findViewById(R.id.btnSend).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(shooter).getResultCode());
        Intent result = shadowOf(shooter).getResultIntent();
        // Only the file name is kept, because the chat messages below are checked by name, not by
        // full path.
        String photo = new File(result.getStringExtra(CameraActivity.EXTRA_IMAGE_PATH)).getName();
        // Feeds the send result back to the main activity, as though the camera screen had
        // returned it.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        await(() -> LocalMsgRepository.Companion.getInstance().getMessages("camera-chat").stream()
                .anyMatch(m -> ("Received " + photo).equals(m.getText())));
        assertTrue(LocalMsgRepository.Companion.getInstance().getMessages("camera-chat").stream()
                .anyMatch(m -> m.getFileList() != null && photo.equals(m.getFileList().get(0).getFileName())));
    }

    // Polls every 20 ms for up to 60 seconds of wall-clock time, running the main looper each
    // round so posted work lands. The condition is checked once more after the loop, so a timeout
    // fails as an assertion error. Any side effect in the condition, such as a click, repeats on
    // each round.
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}
