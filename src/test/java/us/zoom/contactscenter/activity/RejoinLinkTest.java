package us.zoom.contactscenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.contactscenter.CCSDKInitParams;
import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;

/** A rejoin link opens the module for its entry, which goes back into its engagement without a new
 * request or invite: the waiting room goes straight on to the preview. */
// A sandbox of its own: ZoomCCInterface keeps its first init for the life of the process.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"us.zoom.ccnative.rejoin"})
public class RejoinLinkTest {
    @Test
    public void rejoinLinkGoesBackIntoTheCall() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ZoomCCInterface.INSTANCE.init(app, "Customer");
        Uri link = Uri.parse("https://inhome.miroro.com/rejoin?t=abc&mobileEntryId=rejoin-entry&mobileServerType=0");
        Robolectric.buildActivity(CCRejoinActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();

        Intent started = shadowOf(app).getNextStartedActivity();
        CCSDKInitParams params = (CCSDKInitParams) started.getSerializableExtra(CCMainActivity.INIT_PARAMS);
        assertEquals("rejoin-entry", params.getEntryId());
        assertEquals("abc", params.getRejoinParams().get("t"));
        CCMainActivity main = Robolectric.buildActivity(CCMainActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(main.findViewById(R.id.lblPreview).isShown());
        assertFalse(main.isFinishing());
    }
}
