/*
 * Boots the module once, then runs a single video entry through its lifecycle. The entry is
 * created, found by id, logged in and opened, and its service is released. The login status
 * reaches the listener only after the main looper is idled. fetchUI starts the main activity,
 * whose intent carries the init parameters as a serializable extra.
 */
package us.zoom.contactscenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.ccnative.CCNativeEngine;
import us.zoom.contactscenter.activity.CCMainActivity;
import us.zoom.contactscenter.api.ClientEvent;
import us.zoom.contactscenter.api.ZoomCCVideoListener;
import us.zoom.contactscenter.api.ZoomCCVideoService;
import us.zoom.contactscenter.data.IMStatus;
import us.zoom.contactscenter.data.Mode;

import static org.robolectric.Shadows.shadowOf;

/** The module boots, a video entry logs in and opens the SDK's screen, and is released again. */
@RunWith(RobolectricTestRunner.class)
// ZoomCCInterface keeps its first init (context and user) for the life of the process, so this test
// runs in a sandbox of its own (a distinct instrumentation config) where it does the first init.
@Config(application = Application.class, instrumentedPackages = {"us.zoom.ccnative"})
public class ZoomCCInterfaceTest {
    @Test
    public void bootLogInOpenTheScreenAndRelease() {
        Application app = ApplicationProvider.getApplicationContext();
        ZoomCCInterface.INSTANCE.init(app, "Customer");
        assertTrue(ZoomCCInterface.INSTANCE.isInit());
        // Initialising also loads the native loader library, which the engine records by name.
        assertTrue(CCNativeEngine.INSTANCE.getLoadedLibraries().contains("zCCLoader"));

        ZoomCCVideoService service = ZoomCCInterface.INSTANCE.getZoomCCVideoService();
        List<IMStatus> statuses = new ArrayList<>();
        service.addListener(new Listener(statuses));
        service.init("entry-1");
        // init registers the service under its entry id, so the lookup returns the same instance.
        assertSame(service, ZoomCCInterface.INSTANCE.findZoomCCService("entry-1"));
        assertEquals(0, service.login());
        // Login returns 0 at once, but the Connected status is posted and arrives only after
        // idling.
        ShadowLooper.idleMainLooper();
        assertEquals(IMStatus.IMStatusConnected, statuses.get(0));
        assertTrue(service.isLogin());

        assertEquals(0, service.fetchUI());
        // The start is recorded by the shadow application, not performed, so the intent can be
        // read back.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CCMainActivity.class.getName(), started.getComponent().getClassName());
        CCSDKInitParams params = (CCSDKInitParams) started.getSerializableExtra(CCMainActivity.INIT_PARAMS);
        assertEquals("entry-1", params.getEntryId());
        assertEquals("Customer", params.getUserName());
        assertEquals(Mode.VIDEO, params.getMode());

        // Releasing drops both the module's lookup entry and the engine's record of the entry.
        ZoomCCInterface.INSTANCE.releaseZoomCCService("entry-1");
        assertNull(ZoomCCInterface.INSTANCE.findZoomCCService("entry-1"));
        assertFalse(CCNativeEngine.INSTANCE.isEntry("entry-1"));
    }

    // Records only login statuses, in arrival order, into the list the test passes in; the other
    // callbacks do nothing.
    private static class Listener implements ZoomCCVideoListener {
        private final List<IMStatus> statuses;

        Listener(List<IMStatus> statuses) {
            this.statuses = statuses;
        }

        @Override public void onLoginStatus(IMStatus status) { statuses.add(status); }
        @Override public void onError(int code, long param) { }
        @Override public void onClientEvent(ClientEvent event) { }
        @Override public void onEngagementStart(String engagementId) { }
        @Override public void onEngagementEnd(String engagementId) { }
        @Override public void unreadMsgCountChanged(int count) { }
    }
}
