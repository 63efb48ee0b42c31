package us.zoom.contactscenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.ref.Reference;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.upload.UploadUtils;
import us.zoom.contactscenter.api.CCIMSessionMgr;
import us.zoom.contactscenter.data.LocalMsgRepository;
import us.zoom.contactscenter.data.MessageItem;

/** Chat with the stand-in agent: two messages and a photo go out, the answers land in the chat store,
 * and a file over the entry's size limit is refused by the upload check. */
// A sandbox of its own (a distinct instrumentation config): the other chat and video tests leave the
// module's singletons logged in and in a call.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"us.zoom.ccnative.chat"})
public class TextChatTest {
    @Test
    public void sendTwoMessagesAndAPhotoAndRefuseAFileTooBig() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ZoomCCInterface.INSTANCE.init(app, "Customer");
        CCIMSessionMgr chat = (CCIMSessionMgr) ZoomCCInterface.INSTANCE.getZoomCCChatService();
        chat.init("chat-entry");
        assertEquals(0, chat.login());
        ShadowLooper.idleMainLooper();

        List<String> sent = new ArrayList<>();
        // the sink keeps send callbacks only weakly (the screen holds them): hold this one until confirmed
        Function3<Long, String, CCIImMsg, Unit> onSent = (status, reqId, msg) -> { sent.add(reqId); return Unit.INSTANCE; };
        assertNotNull(chat.sendMsg("hello", onSent,
                (status, reqId) -> Unit.INSTANCE));
        assertNotNull(chat.sendMsg("where is my order?", onSent,
                (status, reqId) -> Unit.INSTANCE));
        File photo = new File(app.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3, 4});
        CCUploadFileInfo limits = chat.getCurrentUploadFileInfo();
        assertEquals(1, UploadUtils.validateUploadFile(photo.getPath(), limits));
        assertNotNull(chat.sendFileMsg(photo.getPath(), onSent,
                (status, reqId) -> Unit.INSTANCE, (reqId, done, total) -> Unit.INSTANCE));
        // the stand-in answers on the main looper
        for (long end = System.currentTimeMillis() + 20000; sent.size() < 3 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        Reference.reachabilityFence(onSent);

        assertEquals(3, sent.size());
        List<String> answers = new ArrayList<>();
        for (MessageItem item : LocalMsgRepository.Companion.getInstance().getMessages("chat-entry")) {
            if (item.getText() != null && !item.isSystemMsg()) answers.add(item.getText());
        }
        assertEquals(List.of("hello", "where is my order?", "Received photo.jpg"), answers);

        List<String> upgrades = new ArrayList<>();
        CCIMSessionSink.SimpleListener onUpgrade = new CCIMSessionSink.SimpleListener() {
            @Override
            public void onUpgradeToVideoResult(String entryId, long value, String reqId, CCUpgradeToVideoResultInfo info) {
                upgrades.add(entryId + ":" + value);
            }
        };
        CCIMSessionSink.Companion.getInstance().addListener(onUpgrade);
        assertEquals(0, chat.upgradeToVideo("task-1"));
        ShadowLooper.idleMainLooper();
        CCIMSessionSink.Companion.getInstance().removeListener(onUpgrade);
        assertEquals(List.of("chat-entry:0"), upgrades);

        File big = new File(app.getCacheDir(), "video.mp4");
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            raf.setLength(limits.getFileMaxSize() + 1);
        }
        assertEquals(5, UploadUtils.validateUploadFile(big.getPath(), limits));
        File program = new File(app.getCacheDir(), "setup.exe");
        Files.write(program.toPath(), new byte[] {1});
        assertEquals(6, UploadUtils.validateUploadFile(program.getPath(), limits));
    }
}
