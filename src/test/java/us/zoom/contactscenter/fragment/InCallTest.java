/*
 * Walks one video call end to end on a single CCMainActivity, checking results through the
 * ZoomVideoSDK singleton (session, audio, sharing, spoken language) and through views and dialogs.
 * Camera and microphone are granted first, then a video entry is set up, and fetchUI's recorded
 * intent starts the activity. Three dialogs are answered before the preview's Join. Each later
 * step assumes the call is still joined, so the Back presses must return to the call rather than
 * leave it. The tap helper lays out a menu list and clicks the rows whose label matches.
 */
package us.zoom.contactscenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import us.zoom.ccnative.CCNativeEngine;
import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.activity.CCMainActivity;
import us.zoom.contactscenter.api.ZoomCCVideoService;
import us.zoom.sdk.ZoomVideoSDK;

/** Joining from the preview holds the call: the agent's recording asks for consent, the toolbar
 * mutes the caller, the agent's notice shows, the screen is shared and the share stopped, captions show what the agent says and the full transcript lists it, the chat opens inside the call and Back
 * returns to it (also from the tip of the agent's message), the participants list counts the caller and the agent, the captions' spoken
 * language is chosen on its screen, and End leaves the module. */
// A sandbox of its own: ZoomCCInterface keeps its first init for the life of the process.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"us.zoom.ccnative.incall"})
public class InCallTest {
    @Test
    public void joinFromThePreviewAndHoldTheCall() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ZoomCCInterface.INSTANCE.init(app, "Customer");
        ZoomCCVideoService video = ZoomCCInterface.INSTANCE.getZoomCCVideoService();
        video.init("in-call");
        video.login();
        ShadowLooper.idleMainLooper();
        video.fetchUI();
        Intent started = shadowOf(app).getNextStartedActivity();
        CCMainActivity activity = Robolectric.buildActivity(CCMainActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        // Three dialogs come up in turn: a menu answered with Yes, then one confirmed and one
        // declined. Each getLatestDialog call reads the newest dialog, so idling between the steps
        // is what brings up the next one.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.menu_list), "Yes");
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.negative_btn).performClick();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.btnWithVideo).performClick();
        ShadowLooper.idleMainLooper();
        // The join is checked on the SDK's own session state, not only on the toolbar.
        assertTrue(ZoomVideoSDK.getInstance().isInSession());
        assertTrue(activity.findViewById(R.id.confToolBar).isShown());

        // This moves the looper clock forward one second and runs the work due by then, which is
        // what brings up the recording-consent dialog.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog consent = ShadowDialog.getLatestDialog();
        // The dialog text must equal the engine's own constant, so a change to either shows here.
        assertEquals(CCNativeEngine.RECORDING_CONSENT, ((TextView) consent.findViewById(R.id.msg_text)).getText().toString());
        // Consent is declined; the later steps still find the call in session.
        consent.findViewById(R.id.negative_btn).performClick();
        ShadowLooper.idleMainLooper();

        // The agent's notice, a command of the session's command channel, shows to the caller.
        us.zoom.internal.SDKEngine.agentSendsCommand("{\"type\":\"notice\"}");
        // The command is handled on the main looper and shows as a toast.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.zm_notice_from_agent), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btnAudio).performClick();
        ShadowLooper.idleMainLooper();
        // Mute is checked on the caller's own audio status in the SDK.
        assertTrue(ZoomVideoSDK.getInstance().getSession().getMySelf().getAudioStatus().isMuted());

        // Share the screen: the system's capture prompt is confirmed, overlays are allowed.
        ShadowSettings.setCanDrawOverlays(true);
        activity.findViewById(R.id.btnShare).performClick();
        ShadowLooper.idleMainLooper();
        // The share sheet's screen-share group starts the capture request, which is confirmed
        // below.
        ShadowDialog.getLatestDialog().findViewById(R.id.group_screen_share).performClick();
        ShadowLooper.idleMainLooper();
        // Other activities may have been started for a result first, so the queue is read until an
        // intent whose component belongs to the com.android.systemui package.
        ShadowActivity.IntentForResult capture;
        do {
            capture = shadowOf(activity).getNextStartedActivityForResult();
        } while (capture.intent.getComponent() == null
                || !"com.android.systemui".equals(capture.intent.getComponent().getPackageName()));
        // RESULT_OK with an empty intent stands for the user confirming the capture prompt.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        assertTrue(ZoomVideoSDK.getInstance().getShareHelper().isSharingOut());
        activity.findViewById(R.id.btnStopShare).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ZoomVideoSDK.getInstance().getShareHelper().isSharingOut());

        activity.findViewById(R.id.btnMore).performClick();
        ShadowLooper.idleMainLooper();
        // Menu labels are read from string resources, so the match follows the app's strings and
        // not fixed English text.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.menu_list), activity.getString(R.string.zm_show_captions));
        ShadowLooper.idleMainLooper();
        assertEquals("Hello, I can see you now. How can I help?",
                ((TextView) activity.findViewById(R.id.captionText)).getText().toString());

        activity.findViewById(R.id.btnMore).performClick();
        ShadowLooper.idleMainLooper();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.menu_list), activity.getString(R.string.zm_show_full_transcript));
        ShadowLooper.idleMainLooper();
        // The transcript and the language list below both use the listMessage id, each on its own
        // screen.
        RecyclerView transcript = activity.findViewById(R.id.listMessage);
        transcript.measure(0, 0);
        transcript.layout(0, 0, 1000, 1000);
        assertEquals("Hello, I can see you now. How can I help?",
                ((TextView) transcript.getChildAt(0).findViewById(R.id.txtContent)).getText().toString());
        activity.findViewById(R.id.btnBack).performClick();
        ShadowLooper.idleMainLooper();
        // Who sees the transcript: the module's alert dialog, closed by its button.
        activity.findViewById(R.id.caption_info).performClick();
        ShadowLooper.idleMainLooper();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.zm_who_can_see_transcript_title),
                ((TextView) notice.findViewById(R.id.alertTitle)).getText().toString());
        // button1 closes the alert, and the assertion below checks that it is no longer showing.
        notice.findViewById(R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(notice.isShowing());

        // The agent's message shows as a tip over the call; a tap on the tip opens the chat.
        CCNativeEngine.INSTANCE.sendMsg("in-call", "Are you there?");
        ShadowLooper.idleMainLooper();
        // The tip's container, not the tip view itself, takes the click that opens the chat.
        activity.findViewById(R.id.message_tip).findViewById(R.id.container).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.chat_list).isShown());
        // Back from the chat must return to the call; the next step needs the call toolbar's
        // btnChats.
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.btnChats).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.chat_list).isShown());
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        // The session must still be live after both Back presses.
        assertTrue(ZoomVideoSDK.getInstance().isInSession());

        activity.findViewById(R.id.btnPList).performClick();
        ShadowLooper.idleMainLooper();
        // The title is formatted with a count of 2, one for the caller and one for the agent.
        assertEquals(activity.getString(R.string.zm_title_plist, 2), ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        activity.findViewById(R.id.btnClose).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.confToolBar).isShown());

        activity.findViewById(R.id.btnMore).performClick();
        ShadowLooper.idleMainLooper();
        // The menu entry shows the current spoken language, English at this point.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.menu_list), activity.getString(R.string.zm_selected_language, "English"));
        ShadowLooper.idleMainLooper();
        RecyclerView languages = activity.findViewById(R.id.listMessage);
        languages.measure(0, 0);
        languages.layout(0, 0, 1000, 1000);
        // Row 1 is the second language in the list; after Done the assertion expects Spanish.
        languages.getChildAt(1).performClick();
        // Done applies the chosen row; until then the row is only selected.
        activity.findViewById(R.id.btnDone).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Spanish", ZoomVideoSDK.getInstance().getSession().getMySelf().getLiveTranscriptionHelper().getSpokenLanguage().getLTTLanguageName());

        activity.findViewById(R.id.btnLeave).performClick();
        ShadowLooper.idleMainLooper();
        // button2 is the leave dialog's button that ends the session, after which the activity
        // finishes.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ZoomVideoSDK.getInstance().isInSession());
        assertTrue(activity.isFinishing());
    }

    // Measures and lays out the list in a fixed 1000x1000 box so rows exist, then clicks every row
    // whose menu_text equals the entry; rows beyond that box are not created and can't be matched.
    private static void tap(RecyclerView menu, String entry) {
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if (entry.contentEquals(((TextView) row.findViewById(R.id.menu_text)).getText())) row.performClick();
        }
    }
}
