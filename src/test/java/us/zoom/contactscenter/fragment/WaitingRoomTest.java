/*
 * Drives one customer through the video path of the waiting room under Robolectric, from the
 * countdown to the preview's blur option. The setup order matters: init the interface, init the
 * video service with its session name, log in, run the main looper, then fetchUI, which starts the
 * main activity that the test builds itself from the started intent. Each later step runs the main
 * looper before it asserts, and reads the newest dialog through ShadowDialog.getLatestDialog. The
 * steps must therefore follow the order the screens show their dialogs: question, invite, consent,
 * then the menu. The tap helper lays out a dialog's menu list and clicks the row whose text
 * matches.
 */
package us.zoom.contactscenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.ccnative.CCNativeEngine;
import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.activity.CCMainActivity;
import us.zoom.contactscenter.api.ZoomCCVideoService;
import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundDataType;

/** The waiting room: its estimated wait counts down, the flow's question is answered from its dialog, the agent invites the
 * customer to the call, joining asks for consent to the recording, and consenting opens the
 * preview, whose more-actions menu blurs the background. */
// A sandbox of its own: ZoomCCInterface keeps its first init for the life of the process.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"us.zoom.ccnative.waitingroom"})
public class WaitingRoomTest {
    @Test
    public void answerTheFlowThenTheAgentInvites() {
        Application app = ApplicationProvider.getApplicationContext();
        // Both permissions are granted before init, so every later screen runs with camera and
        // audio already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ZoomCCInterface.INSTANCE.init(app, "Customer");
        ZoomCCVideoService video = ZoomCCInterface.INSTANCE.getZoomCCVideoService();
        video.init("video-screen");
        video.login();
        // Runs the work that login posted to the main thread before fetchUI asks for the screen.
        ShadowLooper.idleMainLooper();
        video.fetchUI();
        // fetchUI only records a started activity under Robolectric, so the test builds
        // CCMainActivity from that intent to keep its extras.
        Intent started = shadowOf(app).getNextStartedActivity();
        CCMainActivity activity = Robolectric.buildActivity(CCMainActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("Waiting room", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        // The estimated wait (the room's one minute) counts down while the customer waits.
        TextView waitText = activity.findViewById(R.id.txt_time);
        assertEquals("Estimated wait: 60 seconds", waitText.getText().toString());
        // Advances the paused main looper's clock by three seconds, so 60 becomes 57 at one second
        // per step.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals("Estimated wait: 57 seconds", waitText.getText().toString());
        // At this point the question is the newest dialog; each later getLatestDialog call returns
        // whatever was shown after it.
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals(CCNativeEngine.FLOW_QUESTION,
                ((TextView) question.findViewById(R.id.title_content)).getText().toString());
        // The row is matched by its text, not its position, so a reordered menu still finds "Yes".
        tap(question.findViewById(R.id.menu_list), "Yes");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Yes"), CCNativeEngine.INSTANCE.getAnswers());

        Dialog invite = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) invite.findViewById(R.id.title_text)).getText().toString()
                .startsWith(CCNativeEngine.AGENT_NAME));
        invite.findViewById(R.id.positive_btn).performClick();
        ShadowLooper.idleMainLooper();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertEquals(CCNativeEngine.RECORDING_CONSENT,
                ((TextView) consent.findViewById(R.id.msg_text)).getText().toString());

        // In this flow, the consent dialog's negative button is the one that leads on to the
        // preview checked next.
        consent.findViewById(R.id.negative_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.lblPreview).isShown());
        // The setting button opens its menu as a dialog, read below as the newest one.
        activity.findViewById(R.id.btnSetting).performClick();
        ShadowLooper.idleMainLooper();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.menu_list), activity.getString(R.string.zm_menu_label_blur_background));
        assertEquals(ZoomVideoSDKVirtualBackgroundDataType.ZoomVideoSDKVirtualBackgroundDataType_Blur,
                ZoomVideoSDK.getInstance().getVirtualBackgroundHelper().getSelectedVirtualBackgroundItem().getType());
    }

    // A RecyclerView creates no child rows until it is measured and laid out, so the list is given
    // a 1000 by 1000 box first. Only rows bound within that box are searched. Every row whose text
    // matches is clicked, and no match clicks nothing, which leaves the caller's next assertion to
    // fail.
    private static void tap(RecyclerView menu, String entry) {
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            // contentEquals compares against any CharSequence, so styled or spanned row text still
            // matches the plain entry.
            if (entry.contentEquals(((TextView) row.findViewById(R.id.menu_text)).getText())) row.performClick();
        }
    }
}
