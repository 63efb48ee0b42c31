package us.zoom.contactscenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.ccnative.CCNativeEngine;
import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.activity.CCMainActivity;
import us.zoom.contactscenter.api.ZoomCCVideoService;
import us.zoom.contactscenter.data.LocalMsgRepository;
import us.zoom.contactscenter.data.MessageItem;

/** A supervisor drops in on the waiting customer with a chat: an invite left unanswered in the
 * background times out; accepting the next opens the chat screen for the video entry, where a
 * message goes to the agent and its answer comes back. */
// A sandbox of its own: ZoomCCInterface keeps its first init for the life of the process.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"us.zoom.ccnative.dropin"})
public class DropInChatTest {
    @Test
    public void acceptTheDropInAndChatWhileWaiting() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ZoomCCInterface.INSTANCE.init(app, "Customer");
        ZoomCCVideoService video = ZoomCCInterface.INSTANCE.getZoomCCVideoService();
        video.init("dropin-entry");
        video.login();
        ShadowLooper.idleMainLooper();
        video.fetchUI();
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<CCMainActivity> controller = Robolectric.buildActivity(CCMainActivity.class, started).setup();
        CCMainActivity activity = controller.get();
        ShadowLooper.idleMainLooper();

        // An invite left unanswered while the app is in the background times out as a rejection.
        CCNativeEngine.INSTANCE.dropInChat("dropin-entry", "Supervisor");
        ShadowLooper.idleMainLooper();
        controller.pause().stop();
        // the invite counts its 30 seconds on the wall clock
        for (long end = System.currentTimeMillis() + 31_000; System.currentTimeMillis() < end; ) {
            Thread.sleep(500);
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        controller.restart().resume();
        ShadowLooper.idleMainLooper();

        CCNativeEngine.INSTANCE.dropInChat("dropin-entry", "Supervisor");
        ShadowLooper.idleMainLooper();
        Dialog invite = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) invite.findViewById(R.id.title_text)).getText().toString().startsWith("Supervisor"));
        invite.findViewById(R.id.positive_btn).performClick();
        System.gc(); // the answer comes later, and a collection before it must not lose the accept
        ShadowLooper.idleMainLooper();

        ((EditText) activity.findViewById(R.id.edtMessage)).setText("can I show you the package?");
        activity.findViewById(R.id.btnSend).performClick();
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        for (MessageItem item : LocalMsgRepository.Companion.getInstance().getMessages("dropin-entry")) {
            if (item.getText() != null) texts.add(item.getText());
        }
        assertEquals(List.of("can I show you the package?", "can I show you the package?"), texts);
    }
}
