/*
 * Drives one video engagement from request to end. The module is initialised, a video entry logs
 * in with a listener that records client events, and the video SDK is set up. A sink adapter
 * collects acceptances and instructions. Each asynchronous step is followed by idling the main
 * looper, where the callbacks are delivered. The agent accepts only after the flow's quick-reply
 * question is answered. The joined session then yields a rejoin link, and ending the video fires
 * the engagement-end event.
 */
package us.zoom.contactscenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.ccnative.CCNativeEngine;
import us.zoom.contactscenter.api.ClientEvent;
import us.zoom.contactscenter.api.ZoomCCVideoListener;
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl;
import us.zoom.contactscenter.data.IMStatus;
import us.zoom.contactscenter.video.CCVideoCallManager;
import us.zoom.sdk.ZoomVideoSDK;

/** A video request waits in the waiting room, the agent accepts, the call is joined and ended. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoCallTest {
    /**
     * Written by the inner Listener and searched with contains(), so the order of events is not
     * checked.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void waitingRoomThenJoinTheAgentAndEnd() {
        Application app = ApplicationProvider.getApplicationContext();
        ZoomCCInterface.INSTANCE.init(app, "Customer");
        // Cast to the implementation for calls the service interface does not show, such as
        // doRequestVideo and quickReplyButtonSumbit.
        CCVideoMgrImpl video = (CCVideoMgrImpl) ZoomCCInterface.INSTANCE.getZoomCCVideoService();
        video.init("video-entry");
        video.addListener(new Listener());
        video.login();
        CCVideoCallManager calls = CCVideoCallManager.Companion.getInstance();
        assertEquals(0, calls.initVideoSdk());
        List<JoinVideoInfo> accepted = new ArrayList<>();
        List<CCVideoInstruction> instructions = new ArrayList<>();
        CCVideoSink.Companion.getInstance().addListener(new CCVideoSink.VideoListenerAdapter() {
            @Override
            public void onReceiveVideoAccepted(String appKey, JoinVideoInfo info) {
                accepted.add(info);
            }

            @Override
            public void onVideoInstruction(String appKey, List<CCVideoInstruction> list) {
                instructions.addAll(list);
            }
        });

        // Returns 0 when the request is accepted for sending. The waiting room and instructions
        // arrive only after the looper is idled.
        assertEquals(0, video.doRequestVideo());
        ShadowLooper.idleMainLooper();

        assertEquals("Waiting room", calls.getWaitingRoomInfo().getTitle());
        // the flow's question waits for an answer before the agent accepts
        assertTrue(accepted.isEmpty());
        // Index 1 is the quick-reply question; index 0 is not inspected.
        CCVideoInstruction question = instructions.get(1);
        CCVideoQuickReplyAttr attr = (CCVideoQuickReplyAttr) question.getAttr();
        assertEquals("Yes", attr.getQuickReplyMediaList().get(0).getButtonText());
        // Answering "Yes" is what lets the acceptance through; the engine records the answer,
        // checked just below.
        assertEquals(0, video.quickReplyButtonSumbit(question.getId(), "Yes", "answer-0", false, res -> kotlin.Unit.INSTANCE));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Yes"), CCNativeEngine.INSTANCE.getAnswers());
        assertEquals(CCNativeEngine.AGENT_NAME, accepted.get(0).getSeesionAgentName());
        assertTrue(events.contains("start:engagement-video-entry"));

        JoinVideoInfo info = accepted.get(0);
        // Joins with the session number and name taken from the acceptance, for the same entry and
        // user name used at init.
        assertEquals(0, calls.joinSession(new MeetingOptions("video-entry", "Customer", info.getSessionTNumber(),
                info.getSessionName(), false)));
        assertTrue(ZoomVideoSDK.getInstance().isInSession());
        assertTrue(events.contains("event:NOTIFICATION_JOIN_CALL"));

        List<String> links = new ArrayList<>();
        kotlin.jvm.functions.Function4<String, String, Long, String, kotlin.Unit> onLink =
                (appKey, reqId, res, link) -> { links.add(link); return kotlin.Unit.INSTANCE; };
        video.getRejoinLink("1", onLink);
        ShadowLooper.idleMainLooper();
        // With engagement id engagement-video-entry and user id "1", the expected link is the
        // rejoin domain plus ?engagementId=engagement-video-entry&userId=1.
        assertEquals(List.of(CCNativeEngine.REJOIN_DOMAIN + "?engagementId=engagement-video-entry&userId=1"), links);

        assertEquals(0, video.endVideo());
        ShadowLooper.idleMainLooper();
        assertTrue(events.contains("end:engagement-video-entry"));
        // Ending the engagement does not leave the SDK session, so the test leaves it itself and
        // checks it is no longer in session.
        ZoomVideoSDK.getInstance().leaveSession(true);
        assertFalse(ZoomVideoSDK.getInstance().isInSession());
    }

    /**
     * An inner class so that each callback appends to the test's events list, prefixed by its
     * kind.
     */
    private class Listener implements ZoomCCVideoListener {
        @Override public void onLoginStatus(IMStatus status) { events.add("login:" + status); }
        @Override public void onError(int code, long param) { events.add("error:" + code); }
        @Override public void onClientEvent(ClientEvent event) { events.add("event:" + event); }
        @Override public void onEngagementStart(String engagementId) { events.add("start:" + engagementId); }
        @Override public void onEngagementEnd(String engagementId) { events.add("end:" + engagementId); }
        @Override public void unreadMsgCountChanged(int count) { }
    }
}
