/*
 * Registers a listener on the shared session sink, then sends two texts and a three-byte file
 * through the native engine. After draining the main looper, it checks the order of the recorded
 * events. Each listener callback appends one string, so the list index shows the order in which
 * callbacks arrived.
 */
package us.zoom.contactscenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.ccnative.CCNativeEngine;

/** Chat messages reach the session sink as the engine's protobuf callbacks and come out converted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CCIMSessionSinkTest {
    /**
     * Filled by the listener in callback order and read by index in the assertions.
     */
    private final List<String> events = new ArrayList<>();
    private final CCIMSessionSink.SimpleListener listener = new CCIMSessionSink.SimpleListener() {
        @Override
        public void OnMsgSent(String entryId, long value, String reqId, CCIImMsg msg) {
            events.add("sent:" + reqId + ":" + text(msg));
        }

        @Override
        public void onMsgReceived(String entryId, List<CCIImMsg> list) {
            for (CCIImMsg msg : list) events.add("received:" + msg.getFromName() + ":" + text(msg));
        }

        @Override
        public void OnProgressUpdate(String entryId, String reqId, long current, long total) {
            events.add("progress:" + current + "/" + total);
        }
    };

    private static String text(CCIImMsg msg) {
        CCIMMsgContent content = msg.getContent();
        if (content instanceof CCIMTextContent) return ((CCIMTextContent) content).getText();
        if (content instanceof CCIMFileContent) return "file " + ((CCIMFileContent) content).getFileName();
        // Content that is neither text nor a file is written as its string form, or "null".
        return String.valueOf(content);
    }

    @After
    public void tearDown() {
        // The sink is a singleton, so the listener is removed to keep it from recording in later
        // tests.
        CCIMSessionSink.Companion.getInstance().removeListener(listener);
    }

    @Test
    public void sentMessagesAreConfirmedAndTheAgentAnswers() throws Exception {
        CCIMSessionSink.Companion.getInstance().addListener(listener);
        String first = CCNativeEngine.INSTANCE.sendMsg("entry", "hello");
        String second = CCNativeEngine.INSTANCE.sendMsg("entry", "a second one");
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        String third = CCNativeEngine.INSTANCE.sendFileMsg("entry", photo.getPath());
        ShadowLooper.idleMainLooper();

        assertEquals("sent:" + first + ":hello", events.get(0));
        assertEquals("received:" + CCNativeEngine.AGENT_NAME + ":hello", events.get(1));
        assertEquals("sent:" + second + ":a second one", events.get(2));
        // Index 3 is left unchecked. Progress reads 3/3 because the temp file holds exactly three
        // bytes.
        assertEquals("progress:3/3", events.get(4));
        assertEquals("sent:" + third + ":file " + photo.getName(), events.get(5));
        assertTrue(events.get(6).startsWith("received:" + CCNativeEngine.AGENT_NAME));
    }
}
