package com.miroro.inhome.delivery.upcoming_deliveries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import app.alerts.DeliveryCellViewModel;
import app.injection.AppComponent;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.authentication.WalmartCredential;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.Backend;
import testsupport.RecordingTracker;
import testsupport.Session;
import testsupport.TestKeyStore;

/**
 * The Current tab's view model, as the app's graph builds it, loads the signed-in
 * member's current deliveries from the backend stand-in into one card each, after the header.
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.delivery.upcoming_deliveries"})
public class CurrentDeliveriesTest {
  private final Backend backend;

  public CurrentDeliveriesTest() throws Exception {
    TestKeyStore.install();
    backend = new Backend();
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void dashboardShowsACardPerCurrentDelivery() throws Exception {
    Backend.storeAppEnvironment(backend.url);
    InHomeApplication app = (InHomeApplication) RuntimeEnvironment.getApplication();
    Context context = app;
    new Session(context, backend.url, new RecordingTracker()).manager
        .saveCredential(new WalmartCredential("1001", "spid-1001", false));
    app.userStore.observeProfile(true).blockingSubscribe();

    AppComponent component = (AppComponent) app.applicationInjector();
    CurrentDeliveryViewModel viewModel = (CurrentDeliveryViewModel)
        component.viewModelFactory.get().create(CurrentDeliveryViewModel.class);
    // The refresh ends on the main dispatcher, so it runs off this (main) thread while the main
    // looper is idled here.
    Object[] result = new Object[1];
    Thread refresh = new Thread(() -> {
      try {
        result[0] = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
            CurrentDeliveryViewModelRefreshKt.refresh(viewModel, true, continuation));
      } catch (InterruptedException e) {
        result[0] = e;
      }
    });
    refresh.start();
    for (long end = System.currentTimeMillis() + 60_000; refresh.isAlive() && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      refresh.join(50);
    }
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(String.valueOf(result[0]), result[0] instanceof app.prefs.Result2.Success);
    List<DeliveryCellViewModel> cells = viewModel.getCells().getValue();
    assertNotNull(cells);
    List<Integer> cards = new ArrayList<>();
    for (DeliveryCellViewModel cell : cells) {
      if (cell instanceof DeliveryCellViewModel.UpComingDeliveryCellViewModel) {
        cards.add(((DeliveryCellViewModel.UpComingDeliveryCellViewModel) cell).getSubject()
            .blockingFirst().getId());
      }
    }
    // The two current deliveries (on the way, scheduled); the past ones are not cards.
    assertEquals(List.of(501, 502), cards);
    assertTrue(cells.stream().anyMatch(c -> c instanceof DeliveryCellViewModel.HeaderCellViewModel));
  }
}
