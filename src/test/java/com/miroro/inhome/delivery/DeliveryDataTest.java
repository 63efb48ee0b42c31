/*
 * Before each test, a fresh local backend is loaded from stubs/backend-data.json, a Retrofit
 * client is built with the app's Moshi adapters, and an in-memory Room database is seeded with
 * user 1001's profile fetched from that backend. The user store and delivery store are then built
 * on top of them. Tests call suspend functions through runBlocking and then read Room or the
 * server's state directly. The WorkManager test replaces the process-wide WorkManager and clears
 * it again at the end so the next test starts fresh. tearDown closes the database and stops the
 * server.
 */
package com.miroro.inhome.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.content.Context;
import androidx.room.Room;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import app.delivery.dao.DeliveryDao;
import app.ui2.DeliveryStore2;
import app.worker.DeliveryWorkerFactory;
import backend.BackendServer;
import com.miroro.inhome.alcohol_delivery.api.ImplAgeVerification;
import com.miroro.inhome.authentication.UserProfileSessionManager;
import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.data.AppDatabase;
import com.miroro.inhome.data.models.Delivery;
import com.miroro.inhome.data.models.UserProfile;
import com.miroro.inhome.data.models.adapters.CancellationRequestAdapter;
import com.miroro.inhome.data.models.adapters.DeliveryStatusAdapter;
import com.miroro.inhome.data.models.adapters.FulfillmentTypeAdapter;
import com.miroro.inhome.data.models.adapters.OrderItemStatusAdapter;
import com.miroro.inhome.data.models.adapters.PaymentMethodAdapter;
import com.miroro.inhome.data.models.adapters.ReturnStatusAdapter;
import com.miroro.inhome.data.models.adapters.SetUpStateAdapter;
import com.miroro.inhome.data.models.adapters.UnitOfMeasureAdapter;
import com.miroro.inhome.data.models.adapters.VideoStatusAdapter;
import com.miroro.inhome.data.models.adapters.ZonedDateTimeAdapter;
import com.miroro.inhome.delivery.past_deliveries.DeliveryItemMapper;
import com.miroro.inhome.delivery.past_deliveries.OrderHistoryViewModel;
import com.miroro.inhome.delivery.worker.DeliveryWorker;
import com.miroro.inhome.delivery_service.api.DeliveryDataMediator;
import app.prefs.ApiResult;
import delivery2.DeliveryItem;
import push.notifications.PushMessageNotifier;
import com.miroro.inhome.lock_service.store.LockStore;
import com.miroro.inhome.delivery_service.api.DeliveryStore;
import com.miroro.inhome.delivery_service.api.ImplDeliveryService;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import data.state.Resource;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.After;
import org.threeten.bp.zone.ZoneRulesInitializer;
import tzdata.AssetZoneRulesLoader;
import tzdata.TimeZoneSetup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * The delivery data jobs on the backend stand-in and a Room database: the background refresh of
 * one delivery (DeliveryWorker), the pull of recent deliveries into the past-deliveries pages, and
 * an unknown delivery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeliveryDataTest {
  /**
   * Recreated in setUp for every test and shared by the test methods.
   */
  private BackendServer backend;
  private AppDatabase db;
  private ImplDeliveryService service;
  private DeliveryStore store;
  private Retrofit retrofit;
  private UserStore userStore;

  @Before
  public void setUp() throws Exception {
    // zone rules as the application installs them at start
    if (!TimeZoneSetup.initialized.getAndSet(true)) {
      // getAndSet(true) above lets only the first setUp install the loader; the zone-rules
      // initializer can be set only once in a process.
      ZoneRulesInitializer.setInitializer(new AssetZoneRulesLoader(
          ApplicationProvider.getApplicationContext(), "org/threeten/bp/TZDB.dat"));
    }
    // The path is resolved against the working directory of the test run.
    backend = BackendServer.load(Paths.get("stubs/backend-data.json"));
    String url = backend.start();
    // Moshi tries adapters in the order they are added, so the type-specific adapters come before
    // the general KotlinJsonAdapterFactory fallback.
    Moshi moshi = new Moshi.Builder().add(new DeliveryStatusAdapter()).add(new FulfillmentTypeAdapter())
        .add(new ZonedDateTimeAdapter()).add(new VideoStatusAdapter()).add(new ReturnStatusAdapter())
        .add(new OrderItemStatusAdapter()).add(new UnitOfMeasureAdapter()).add(new PaymentMethodAdapter())
        .add(new CancellationRequestAdapter()).add(new SetUpStateAdapter()).add(new KotlinJsonAdapterFactory()).build();
    // The RxJava3 call adapter serves service methods that return Rx types; suspend methods are
    // handled by Retrofit itself.
    retrofit = new Retrofit.Builder().baseUrl(url)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build();
    service = new ImplDeliveryService(retrofit);
    Context context = ApplicationProvider.getApplicationContext();
    // allowMainThreadQueries is needed because the tests call the DAOs directly on the test
    // thread.
    db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
    // the signed-in user's profile, as the account part stores it
    String json = new OkHttpClient().newCall(new Request.Builder().url(url + "/v1/users/1001").build())
        .execute().body().string();
    // The profile is decoded with the same Moshi instance used for API responses before it is
    // inserted.
    db.getQuinaryDao().insertAll(moshi.adapter(UserProfile.class).fromJson(json));
    userStore = new UserStore(null, null, db.getQuinaryDao(), null,
        new UserProfileSessionManager(null, null, db.getQuinaryDao()));
    store = new DeliveryStore(service, userStore, db.getPrimaryDao(), new DeliveryStore2());
  }

  @After
  public void tearDown() {
    db.close();
    backend.stop();
  }

  @Test
  public void workerRefreshesOneDeliveryIntoRoom() throws Exception {
    // A direct executor runs each task inline on the calling thread, so the worker's executors do
    // their work synchronously.
    Executor direct = Runnable::run;
    // Input key deliveryID selects delivery 501; the run-attempt count is 0.
    WorkerParameters params = new WorkerParameters(UUID.randomUUID(),
        new Data.Builder().putString("deliveryID", "501").build(), Collections.emptyList(),
        new WorkerParameters.RuntimeExtras(), 0, direct, new WorkManagerTaskExecutor(direct),
        WorkerFactory.getDefaultWorkerFactory(), null, null);
    DeliveryWorker worker = new DeliveryWorker(ApplicationProvider.getApplicationContext(), params, store);
    // doWork must report success; the row may land in Room slightly later, so the next loop polls
    // for up to 60 seconds and stops as soon as a delivery is stored.
    assertEquals(ListenableWorker.Result.success(), worker.doWork());
    DeliveryDao dao = db.getPrimaryDao();
    for (long end = System.currentTimeMillis() + 60_000; dao.getDeliveries().isEmpty() && System.currentTimeMillis() < end; ) Thread.sleep(25);
    List<Delivery> stored = dao.getDeliveries();
    // Exactly one row shows the worker stored only the requested delivery.
    assertEquals(1, stored.size());
    assertEquals(501, stored.get(0).getId());
    assertEquals("ORD-501", stored.get(0).getOrder().getNumber());
  }

  @Test
  public void recentDeliveriesFillThePastPagesNewestFirst() throws Exception {
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> store.fetchRecentlyCompletedDeliveries(cont));
    // The legacy paging data source reads rows in the query's order; loadRange(0, 20) returns at
    // most 20, here the two past deliveries, and 401 before 402 checks the newest-first order.
    LimitOffsetDataSource<Delivery> pages = (LimitOffsetDataSource<Delivery>) db.getPrimaryDao().getPagingSource().create();
    List<Delivery> page = pages.loadRange(0, 20);
    assertEquals(2, page.size());
    assertEquals(401, page.get(0).getId());
    assertEquals(402, page.get(1).getId());
    // Only the path suffix is checked, since the host part comes from the server's runtime URL.
    assertTrue(page.get(0).getVideo_info().getStream().endsWith("/videos/delivery-401.mp4"));
  }

  @Test
  public void orderHistoryRefreshStoresThePastDeliveriesWithOneMonthHeader() throws Exception {
    OrderHistoryViewModel history = new OrderHistoryViewModel(
        new PushMessageNotifier(ApplicationProvider.getApplicationContext()),
        new DeliveryDataMediator(db, service), store, userStore);
    Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> history.refresh(cont));
    // The result is compared by equals with a Success that wraps true.
    assertEquals(new ApiResult.Success<>(true), result);
    // The mapper turns the stored deliveries into list items, where isFirst marks the item that
    // carries a month header.
    List<DeliveryItem> items = new DeliveryItemMapper(history).invoke(db.getPrimaryDao().getDeliveries());
    assertEquals(2, items.size());
    // both past deliveries are in December: only the first carries the month header
    assertTrue(items.get(0).isFirst());
    assertTrue(!items.get(1).isFirst());
  }

  @Test
  public void foregroundPullRunsThePastDeliveryFetcherThroughTheAppFactory() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    LockStore lockStore = new LockStore(userStore, null, db.getQuaternaryDao());
    // Clearing the singleton lets WorkManager.initialize accept a new configuration; initializing
    // an already initialized WorkManager throws.
    WorkManagerImpl.setDelegate(null); // a fresh WorkManager with the application's worker factory
    // The factory lets WorkManager build the past-delivery fetcher with this test's store and lock
    // store, and single-thread executors run the work off the main thread.
    WorkManager.initialize(app, new Configuration.Builder()
        .setWorkerFactory(new DeliveryWorkerFactory(app, store, lockStore))
        .setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
    new AppForegroundHandler(userStore, db, app).handleForeground();
    // Polls for up to 60 seconds, idling the main looper because some steps of the pull are posted
    // there.
    for (long end = System.currentTimeMillis() + 60_000; db.getPrimaryDao().getDeliveries().isEmpty() && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
    assertEquals(2, db.getPrimaryDao().getDeliveries().size());
    // the pull is remembered for the day: a second foreground enqueues nothing
    assertTrue(app.getSharedPreferences("PastDeliveryUpdateDate", Context.MODE_PRIVATE)
        .contains("background_past_delivery_date"));
    // let the fetcher's lock step and WorkManager finish before the next test's application
    WorkManager.getInstance(app).cancelAllWork().getResult().get();
    // Gives the cancelled work and any posted callbacks about half a second to settle before the
    // delegate is cleared again.
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
    WorkManagerImpl.setDelegate(null);
  }

  @Test
  public void ageVerificationMarksTheUserVerified() throws Exception {
    ImplAgeVerification verification = new ImplAgeVerification(retrofit, userStore);
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> verification.fetch(cont));
    // Reads the server's own user record, so the check covers what the fetch changed on the
    // backend, not only the local state.
    assertTrue(backend.find("users", "id", "1001").get("alcohol_verified").getAsBoolean());
  }

  @Test
  public void unknownDeliveryIsAFailureWithTheServerText() throws Exception {
    // Delivery id 999 is absent from the stub data, so the server answers with an error whose text
    // names the unknown delivery.
    Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> service.getDeliveryHome("1001", "999", "h-1001", cont));
    assertTrue(result instanceof Resource.Failure);
    // The failure's error message carries the server's response text.
    assertTrue(((Resource.Failure) result).getError().getMessage().contains("unknown delivery"));
  }
}
