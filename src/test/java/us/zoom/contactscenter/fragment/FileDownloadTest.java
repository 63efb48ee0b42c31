/*
 * Checks that a file the agent sends, which has no local copy, is fetched and shown when its chat
 * row is tapped. The test sets up a chat entry, starts the activity from the intent fetchUI
 * records, and has the engine push a temp text file as an agent message. It polls with await until
 * LocalMsgRepository holds a file entry with a URL and the list adapter has caught up. Then it
 * lays out the list, taps the file row, and checks the viewer's name, its per-line items and the
 * downloaded copy's contents. The file and await helpers both read the store under the same entry
 * id.
 */
package us.zoom.contactscenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.ccnative.CCNativeEngine;
import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.activity.CCMainActivity;
import us.zoom.contactscenter.api.ZoomCCChatService;
import us.zoom.contactscenter.data.LocalMsgRepository;
import us.zoom.contactscenter.data.MessageFileInfo;
import us.zoom.contactscenter.data.MessageItem;
import us.zoom.contactscenter.pdf.pdfDetail.ZMFileReaderView;

/** A text file the agent sends is not on the phone: the file viewer downloads it from its signed URL
 * and shows its lines. */
// A sandbox of its own: ZoomCCInterface keeps its first init for the life of the process.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"us.zoom.ccnative.download"})
public class FileDownloadTest {
    @Test
    public void fileFromTheAgentIsDownloadedAndShown() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ZoomCCInterface.INSTANCE.init(app, "Customer");
        ZoomCCChatService chat = ZoomCCInterface.INSTANCE.getZoomCCChatService();
        chat.init("file-chat");
        chat.login();
        ShadowLooper.idleMainLooper();
        chat.fetchUI();
        Activity activity = Robolectric.buildActivity(CCMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        File notes = Files.createTempFile("notes", ".txt").toFile();
        // The text has two newline-ended lines, so the reader is later expected to hold exactly 2
        // items; the trailing newline does not add a third.
        Files.writeString(notes.toPath(), "Gate code 4411\nLeave it by the door\n");
        CCNativeEngine.INSTANCE.agentSendsFile("file-chat", notes);
        // The file message can be stored before its URL is filled in, so the wait covers both.
        await(() -> file() != null && file().getFileUrl() != null);
        RecyclerView rows = activity.findViewById(R.id.chat_list);
        // The adapter applies new lists asynchronously, so rows are only laid out once its count
        // equals the stored message count.
        await(() -> rows.getAdapter().getItemCount() == LocalMsgRepository.Companion.getInstance().getMessages("file-chat").size());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i).findViewById(R.id.fileContentArea);
            // Every shown file area is clicked; the chat holds a single file message, so this is
            // one click.
            if (row != null && row.isShown()) row.performClick();
        }
        ShadowLooper.idleMainLooper();
        assertEquals(notes.getName(), ((TextView) activity.findViewById(R.id.txtFileName)).getText().toString());

        ZMFileReaderView reader = activity.findViewById(R.id.fileReaderView);
        await(() -> reader.adapter.getItemCount() == 2);
        assertTrue(reader.isShown());
        assertTrue(activity.findViewById(R.id.btnOpenWith).isShown());
        // The file info's path is set to where the download landed; matching contents shows that
        // the file was fetched, not the temp file reused.
        assertEquals("Gate code 4411\nLeave it by the door\n", Files.readString(new File(file().getFilePath()).toPath()));
    }

    // Returns the first file of the first message that has a file list, or null while none is
    // stored.
    private static MessageFileInfo file() {
        for (MessageItem item : LocalMsgRepository.Companion.getInstance().getMessages("file-chat")) {
            if (item.getFileList() != null) return item.getFileList().get(0);
        }
        return null;
    }

    // Polls every 20 ms on the wall clock for up to 60 s, idling the main looper each time so
    // results posted from other threads are delivered. The final check evaluates the condition
    // again, so a timeout fails the test instead of passing silently.
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}
