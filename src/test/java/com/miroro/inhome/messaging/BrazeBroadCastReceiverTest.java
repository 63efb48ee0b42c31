package com.miroro.inhome.messaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import com.miroro.inhome.core.models.AppPage;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.Backend;
import testsupport.TaskStackStarts;
import testsupport.TestKeyStore;

/**
 * An opened delivery push, as the marketing-push SDK broadcasts it, opens home with the
 * splash on top, which carries the delivery's details page.
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.messaging"}, shadows = TaskStackStarts.class)
public class BrazeBroadCastReceiverTest {
  private final Backend backend;

  public BrazeBroadCastReceiverTest() throws Exception {
    TestKeyStore.install();
    backend = new Backend();
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void openedDeliveryPushOpensItsDetailsOverHome() throws Exception {
    Backend.storeAppEnvironment(backend.url);
    Application app = RuntimeEnvironment.getApplication();
    Bundle extra = new Bundle();
    extra.putString("pf_event_type", "delivery");
    extra.putString("pf_event_delivery_id", "501");
    extra.putString("pf_event_destination", "deliveries-detail");
    app.sendBroadcast(new Intent("com.miroro.inhome.intent.APPBOY_NOTIFICATION_OPENED")
        .setPackage(app.getPackageName()).putExtra("extra", extra));
    shadowOf(Looper.getMainLooper()).idle();

    // the stack's top is started: the splash, carrying the details page, over home's record
    Intent splash = shadowOf(app).getNextStartedActivity();
    assertEquals("https://deeplink.example/splash", splash.getDataString());
    assertEquals("app.example/deliveries/501",
        splash.<AppPage>getParcelableExtra("splash_arg_page").getUrl());
    assertEquals("https://deeplink.example/home", TaskStackStarts.beneath(splash)[0].getDataString());
  }
}
