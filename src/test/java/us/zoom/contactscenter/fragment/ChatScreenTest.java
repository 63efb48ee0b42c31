package us.zoom.contactscenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.activity.CCMainActivity;
import us.zoom.contactscenter.api.ZoomCCChatService;
import us.zoom.contactscenter.data.LocalMsgRepository;
import us.zoom.contactscenter.data.MessageItem;
import us.zoom.contactscenter.photopicker.PhotoPickerActivity;

/** The chat screen: two messages and a photo (chosen in the module's photo picker from the phone's
 * gallery) go to the stand-in agent and its answers show; a file
 * over the entry's size limit is refused with a message; the sent photo opens in the viewer, whose
 * menu deletes it from the chat; a sent PDF opens in the file viewer. */
// A sandbox of its own: ZoomCCInterface keeps its first init for the life of the process.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"us.zoom.ccnative.screen"})
public class ChatScreenTest {
    @Test
    public void chatWithTheAgentFromTheScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ZoomCCInterface.INSTANCE.init(app, "Customer");
        ZoomCCChatService chat = ZoomCCInterface.INSTANCE.getZoomCCChatService();
        chat.init("chat-screen");
        chat.login();
        ShadowLooper.idleMainLooper();
        chat.fetchUI();
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<CCMainActivity> controller = Robolectric.buildActivity(CCMainActivity.class, started).setup();
        Activity activity = controller.get();

        send(activity, "hello");
        send(activity, "where is my order?");
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickPhoto(activity, photo);
        assertEquals(List.of("hello", "hello", "where is my order?", "where is my order?", "Received photo.jpg"),
                texts(activity.findViewById(R.id.chat_list)));

        // A long press on the photo opens the message's menu sheet; its Copy closes it.
        RecyclerView sent = activity.findViewById(R.id.chat_list);
        for (int i = 0; i < sent.getChildCount(); i++) {
            View image = sent.getChildAt(i).findViewById(R.id.imgContent);
            if (image != null && image.isShown()) sent.getChildAt(i).findViewById(R.id.viewContent).performLongClick();
        }
        ShadowLooper.idleMainLooper();
        android.app.Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        tap(menu.findViewById(R.id.menu_list), activity.getString(R.string.zm_chat_copy));
        ShadowLooper.idleMainLooper();
        assertTrue(!menu.isShowing());

        // The sent photo opens in the viewer, whose menu deletes it from the chat.
        RecyclerView list = activity.findViewById(R.id.chat_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View image = list.getChildAt(i).findViewById(R.id.imgContent);
            if (image != null && image.isShown()) image.performClick();
        }
        ShadowLooper.idleMainLooper();
        assertTrue(((SubsamplingScaleImageView) activity.findViewById(R.id.imageview)).hasImage());
        activity.findViewById(R.id.btnMore).performClick();
        ShadowLooper.idleMainLooper();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.menu_list), activity.getString(R.string.zm_btn_delete));
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.chat_list).isShown());
        for (MessageItem item : LocalMsgRepository.Companion.getInstance().getMessages("chat-screen")) {
            assertTrue(item.getFileList() == null);
        }

        // A sent PDF opens in the file viewer (its pages need the platform's PDF renderer).
        File pdf = new File(app.getCacheDir(), "guide.pdf");
        java.nio.file.Files.copy(new File("stubs/files/delivery-guide.pdf").toPath(), pdf.toPath());
        pick(activity, "File", pdf);
        texts(activity.findViewById(R.id.chat_list));
        RecyclerView rows = activity.findViewById(R.id.chat_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View file = rows.getChildAt(i).findViewById(R.id.fileContentArea);
            if (file != null && file.isShown()) file.performClick();
        }
        ShadowLooper.idleMainLooper();
        assertEquals("guide.pdf", ((TextView) activity.findViewById(R.id.txtFileName)).getText().toString());
        assertTrue(activity.findViewById(R.id.btnOpenWith).isShown());
        activity.findViewById(R.id.btnClose).performClick();
        ShadowLooper.idleMainLooper();

        File big = new File(app.getCacheDir(), "video.mp4");
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            raf.setLength(200L * 1024 * 1024);
        }
        pick(activity, "File", big);
        assertEquals(activity.getString(R.string.zm_mm_retriction_download_file_size_311833, 20L),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertdialogmsg)).getText().toString());
        assertEquals(6, texts(activity.findViewById(R.id.chat_list)).size());

        // A picked file that can't be read is refused with a message, and nothing is sent.
        pick(activity, "File", new File(app.getCacheDir(), "gone.pdf"));
        assertEquals(activity.getString(R.string.zm_chat_file_unreadable), ShadowToast.getTextOfLatestToast());
        assertEquals(6, texts(activity.findViewById(R.id.chat_list)).size());
    }

    private static void tap(RecyclerView menu, String entry) {
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if (entry.contentEquals(((TextView) row.findViewById(R.id.menu_text)).getText())) row.performClick();
        }
    }

    private static void send(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.edtMessage)).setText(text);
        activity.findViewById(R.id.btnSend).performClick();
        ShadowLooper.idleMainLooper();
    }

    // The compose bar's more-options button, then the entry of its options grid.
    public static void option(Activity activity, String entry) {
        activity.findViewById(R.id.btnMoreOpts).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        RecyclerView options = activity.findViewById(R.id.listOpt);
        options.measure(0, 0);
        options.layout(0, 0, 1000, 1000);
        for (int i = 0; i < options.getChildCount(); i++) {
            View row = options.getChildAt(i);
            if (entry.contentEquals(((TextView) row.findViewById(R.id.txtOptDesc)).getText())) row.performClick();
        }
    }

    // Choose the compose bar's option, and answer the picker with the file.
    private static void pick(Activity activity, String entry, File file) {
        option(activity, entry);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper();
    }

    // Attach, Photo, check the gallery's photo in the module's picker (which refuses one too big),
    // hand it to the chat's strip, and Send.
    private static void pickPhoto(Activity activity, File photo) throws Exception {
        // A picture over the entry's 20 MB limit is in the gallery too (listed after the newer photo).
        File big = new File(activity.getCacheDir(), "big.jpg");
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            raf.setLength(25L * 1024 * 1024);
        }
        testsupport.StandInGallery.add(big);
        testsupport.StandInGallery.add(photo);
        shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO");
        option(activity, "Photo");
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, request).setup().get();
        RecyclerView grid = picker.findViewById(R.id.photoList);
        // The gallery is read off the main thread and posted back.
        for (long end = System.currentTimeMillis() + 60_000; grid.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 2000);
        grid.getChildAt(1).findViewById(R.id.v_selected).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof us.zoom.contactscenter.app.widget.ZMCustomAlertDialog);
        assertTrue(!picker.findViewById(R.id.btnSend).isEnabled());
        ShadowDialog.getLatestDialog().dismiss();
        grid.getChildAt(0).findViewById(R.id.v_selected).performClick();
        for (long end = System.currentTimeMillis() + 60_000; !picker.findViewById(R.id.btnSend).isEnabled() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        picker.findViewById(R.id.btnSend).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
        // The picked photo waits in the strip above the compose bar until Send.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.listImage)).getAdapter().getItemCount());
        activity.findViewById(R.id.btnSend).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.listImage)).getAdapter().getItemCount());
    }

    // The texts of the chat's rows, top to bottom.
    private static List<String> texts(RecyclerView list) throws InterruptedException {
        // The message adapter diffs each new list off the main thread and posts the result back.
        int stored = LocalMsgRepository.Companion.getInstance().getMessages("chat-screen").size();
        for (long end = System.currentTimeMillis() + 60_000; list.getAdapter().getItemCount() != stored && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.txtContent);
            if (text != null && text.getVisibility() == View.VISIBLE && text.isShown()) texts.add(text.getText().toString());
        }
        return texts;
    }
}
