/*
 * Runs one end-to-end check of the video player screen. It points the app at a local Backend,
 * saves a credential through a Session, and fetches delivery 401 with the Retrofit taken from the
 * injected AppComponent. It then opens VideoPlayerActivity with that delivery as its
 * "arg_delivery" extra. The test pumps the main looper until the player reports STATE_READY, then
 * checks the play flag, the duration and that both controls are hidden. The constructor and
 * tearDown bracket the test, so the Backend is closed after it.
 */
package com.miroro.inhome.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.injection.AppComponent;
import com.google.android.exoplayer2.Player;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.R;
import com.miroro.inhome.authentication.WalmartCredential;
import com.miroro.inhome.data.models.Delivery;
import com.miroro.inhome.delivery_service.api.ImplDeliveryService;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.Backend;
import testsupport.RecordingTracker;
import testsupport.Session;
import testsupport.TestKeyStore;

/**
 * The delivery video. The player screen, injected by the app's graph, plays the
 * recorded video of the member's past delivery 401 from the backend stand-in with the session's
 * spid, and its listener hides the play control once playback runs.
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.media"})
public class VideoPlayerTest {
  private final Backend backend;

  public VideoPlayerTest() throws Exception {
    // Installed in the constructor, before the Backend starts and before the lazily loaded
    // application exists.
    TestKeyStore.install();
    backend = new Backend();
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void playsTheDeliveryVideoTheStandInServes() throws Exception {
    // Stored before the next line, because with LazyLoad.ON RuntimeEnvironment.getApplication is
    // what creates the application, so the app starts after backend.url is recorded.
    Backend.storeAppEnvironment(backend.url);
    InHomeApplication app = (InHomeApplication) RuntimeEnvironment.getApplication();
    // Member id "1001" is the same id passed to observeDeliveryHome below, together with home
    // "h-1001".
    new Session(app, backend.url, new RecordingTracker()).manager
        .saveCredential(new WalmartCredential("1001", "spid-1001", false));
    AppComponent component = (AppComponent) app.applicationInjector();
    // blockingFirst waits for the first emission, and a failed request throws here instead of
    // yielding a delivery.
    Delivery delivery = new ImplDeliveryService(component.retrofit.get())
        .observeDeliveryHome("1001", "401", "h-1001").blockingFirst();

    Intent intent = new Intent(app, VideoPlayerActivity.class).putExtra("arg_delivery", delivery);
    ActivityController<VideoPlayerActivity> controller =
        Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
    VideoPlayerActivity activity = controller.get();
    Player player = activity.getViewModel().getPlayer();
    // Robolectric's paused main looper runs queued work only when idled, and the sleep gives
    // background loading threads time. The 60 second bound stops a stuck load from hanging, and on
    // timeout the assertions below fail.
    for (long end = System.currentTimeMillis() + 60_000; player.getPlaybackState() != Player.STATE_READY && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      Thread.sleep(10);
    }

    assertTrue(player.getPlayWhenReady());
    assertEquals(Player.STATE_READY, player.getPlaybackState());
    // the stand-in's file: three seconds of video
    assertEquals(3000, player.getDuration(), 100);
    assertEquals(View.GONE, activity.findViewById(R.id.playPause).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.download).getVisibility());
    // Ends the activity's lifecycle inside the test, before tearDown closes the Backend.
    controller.pause().stop().destroy();
  }
}
