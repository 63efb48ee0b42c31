/*
 * Exercises the chat compose bar's emoji panel on a live CCMainActivity. The test sets up a chat
 * entry, logs in, idles so posted work runs, then calls fetchUI, which records the start intent
 * that getNextStartedActivity hands to buildActivity; the activity cannot be built before fetchUI.
 * It opens the panel, types and sends its first emoji, and waits on LocalMsgRepository until the
 * agent's echo is stored. It then checks the recent-emoji history and that clearing the panel's
 * grid adapter sends one change notification.
 */
package us.zoom.contactscenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.activity.CCMainActivity;
import us.zoom.contactscenter.api.ZoomCCChatService;
import us.zoom.contactscenter.data.LocalMsgRepository;
import us.zoom.contactscenter.data.MessageItem;

/** The chat's compose bar: an emoji of its panel typed and sent; the panel's grid emptied. */
// A sandbox of its own: ZoomCCInterface keeps its first init for the life of the process.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"us.zoom.ccnative.screen"})
public class ComposeBarTest {
    @Test
    public void anEmojiOfTheComposeBarsPanelIsSent() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ZoomCCInterface.INSTANCE.init(app, "Customer");
        ZoomCCChatService chat = ZoomCCInterface.INSTANCE.getZoomCCChatService();
        // The entry id is also the key under which the test later reads LocalMsgRepository, so
        // both must match.
        chat.init("emoji-chat");
        chat.login();
        ShadowLooper.idleMainLooper();
        chat.fetchUI();
        Activity activity = Robolectric.buildActivity(CCMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        activity.findViewById(R.id.btnEmoji).performClick();
        // This advances the looper clock by one second rather than only running due work, so tasks
        // the panel posts with a delay also run before the grid is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The grid is taken to be the first child of the panel container; the cast fails if that
        // child is anything but a RecyclerView.
        RecyclerView grid = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.viewEmojiPanel)).getChildAt(0);
        // A RecyclerView has no child views until it is measured and laid out; the 1080x1000 box
        // gives room for at least the first row, so getChildAt(0) exists.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1000);
        grid.getChildAt(0).performClick();
        // Tapping an emoji only writes it into the message field; sending waits for btnSend.
        assertEquals("\uD83D\uDE00", ((EditText) activity.findViewById(R.id.edtMessage)).getText().toString());
        activity.findViewById(R.id.btnSend).performClick();
        ShadowLooper.idleMainLooper();
        // Sent, and echoed by the stand-in agent; the emoji is now the panel's first recent one.
        for (long end = System.currentTimeMillis() + 60_000; LocalMsgRepository.Companion.getInstance().getMessages("emoji-chat").size() < 3 && System.currentTimeMillis() < end; ) {
            // Three stored items are awaited, but only two carry text, so the assertion below
            // drops null texts before comparing.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of("\uD83D\uDE00", "\uD83D\uDE00"), LocalMsgRepository.Companion.getInstance().getMessages("emoji-chat")
                .stream().map(MessageItem::getText).filter(java.util.Objects::nonNull).collect(java.util.stream.Collectors.toList()));
        // The recent history stores the emoji in a different form than the text that was typed,
        // and the newest entry comes first.
        assertEquals("1f600", us.zoom.contactscenter.emoji.CommonEmojiHelper.getInstance().getHistory().readStoredRecent().get(0));

        // Emptied, the panel's grid is told so.
        java.util.concurrent.atomic.AtomicInteger changes = new java.util.concurrent.atomic.AtomicInteger();
        // The observer is attached only after sending, so it counts nothing but the setItems call
        // below.
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes.incrementAndGet();
            }
        });
        ((us.zoom.contactscenter.emoji.EmojiBaseAdapter<?>) grid.getAdapter()).setItems(null);
        // setItems(null) is accepted as emptying the grid and must raise exactly one onChanged.
        assertEquals(1, changes.get());
    }
}
