/*
 * Builds a LockService through LockServiceModule on Retrofit with Moshi, pointed at a
 * BackendServer loaded from stubs/backend-data.json. setUp starts a fresh server before each test
 * and tearDown stops it, so each test sees the file's starting data. run bridges the service's
 * Kotlin suspend calls into blocking Java calls. The tests cover listing a home's locks with
 * unlock and lock, the hub controller's activation text and store intent, and keypad code
 * validation.
 */
package com.miroro.inhome.lock_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.prefs.UserLockPreferences;
import backend.BackendServer;
import com.jakewharton.rxrelay3.BehaviorRelay;
import app.prefs.Result2;
import com.miroro.inhome.data.models.Lock;
import com.miroro.inhome.data.models.UserProfile;
import com.miroro.inhome.data.models.adapters.CancellationRequestAdapter;
import com.miroro.inhome.data.models.adapters.PaymentMethodAdapter;
import com.miroro.inhome.data.models.adapters.SetUpStateAdapter;
import com.miroro.inhome.lock.contracts.controller.HomeBaseController;
import com.miroro.inhome.data.models.LockState;
import com.miroro.inhome.data.models.adapters.HubStatusAdapter;
import com.miroro.inhome.data.models.adapters.LockCategoryAdapter;
import com.miroro.inhome.data.models.adapters.LockStateAdapter;
import com.miroro.inhome.data.models.adapters.LockStatusAdapter;
import com.miroro.inhome.data.models.adapters.ZonedDateTimeAdapter;
import com.miroro.inhome.lock_service.api.LockService;
import com.miroro.inhome.lock_service.api.LockServiceModule;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import java.nio.file.Paths;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.zone.ZoneRulesInitializer;
import result.Result;
import tzdata.AssetZoneRulesLoader;
import tzdata.TimeZoneSetup;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/** Cloud device admin and lock sync through LockService, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockServiceTest {
  /**
   * Started in setUp and stopped in tearDown; tests also read its records to confirm writes.
   */
  private BackendServer backend;
  /**
   * The server's base URL, shared by Retrofit and the raw profile request.
   */
  private String url;
  /**
   * Shared by Retrofit and the test's own profile parsing, so both decode with the same adapters.
   */
  private Moshi moshi;
  private LockService service;

  @Before
  public void setUp() throws Exception {
    // the bundled time zone rules, registered once per process as the application does
    if (!TimeZoneSetup.initialized.getAndSet(true)) {
      // The atomic getAndSet lets only the first test in the process register the zone rules,
      // because ThreeTenBP accepts an initializer only once.
      ZoneRulesInitializer.setInitializer(new AssetZoneRulesLoader(RuntimeEnvironment.getApplication(), "org/threeten/bp/TZDB.dat"));
    }
    backend = BackendServer.load(Paths.get("stubs/backend-data.json"));
    // Moshi consults adapters in the order they are added, so the custom type adapters win over
    // the reflective KotlinJsonAdapterFactory added last.
    moshi = new Moshi.Builder().add(new LockCategoryAdapter()).add(new ZonedDateTimeAdapter())
        .add(new SetUpStateAdapter()).add(new PaymentMethodAdapter()).add(new CancellationRequestAdapter())
        .add(new HubStatusAdapter()).add(new LockStateAdapter()).add(new LockStatusAdapter())
        .add(new KotlinJsonAdapterFactory()).build();
    url = backend.start();
    Retrofit retrofit = new Retrofit.Builder().baseUrl(url)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build();
    // The two trailing arguments, which LockSyncTest fills with an account store and a lock DAO,
    // are null here.
    service = LockServiceModule.Companion.provideLockService(retrofit, BehaviorRelay.create(),
        new UserLockPreferences(RuntimeEnvironment.getApplication()), null, null);
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  /** Runs one suspend call of the service to its end. */
  @SuppressWarnings({"rawtypes", "unchecked"})
  private static Object run(kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation, Object> call) throws Exception {
    // runBlocking on the calling thread hands the coroutine's continuation to the suspend call and
    // returns its result as a plain Object for the caller to cast.
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(continuation));
  }

  @Test
  public void homeLocksThenUnlockAndLockThroughTheCloud() throws Exception {
    Result<?> locks = (Result<?>) run(c -> service.getAllLocksV2("1001", "h-1001", c));
    // The casts assume success; a Result.Error here would throw ClassCastException.
    @SuppressWarnings("unchecked") List<Lock> list = (List<Lock>) ((Result.Success<?>) locks).getItem();
    assertEquals(2, list.size());
    // Order matters: the keypad door comes first and the grocery box second.
    assertEquals(Lock.Category.KeypadDoor.INSTANCE, list.get(0).getDevice_category());
    assertEquals(Lock.Category.FennoNix.INSTANCE, list.get(1).getDevice_category());

    // lock and unlock return observables; blockingFirst waits for the first emitted lock.
    assertTrue(service.unlock(101, "1001").blockingFirst().getState() instanceof LockState.Unlocked);
    assertTrue(service.lock(101, "1001").blockingFirst().getState() instanceof LockState.Locked);
    // After unlock then lock, the backend record ends "locked", showing the last call was
    // persisted.
    assertEquals("locked", backend.find("locks", "id", "101").get("state").getAsString());
  }

  @Test
  public void hubCardGivesTheActivationUrlAndTheStorePage() throws Exception {
    // The controller needs a UserProfile, so it is fetched raw with the spid header and decoded
    // with the same moshi.
    okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
        .url(url + "/v1/users/1001").header("spid", "spid-1001").build()).execute();
    UserProfile profile = moshi.adapter(UserProfile.class).fromJson(response.body().string());
    HomeBaseController controller = new HomeBaseController(null, profile, service,
        RuntimeEnvironment.getApplication(), switched -> kotlin.Unit.INSTANCE);

    Result2<?> text = (Result2<?>) run(c -> controller.fetchText(c));
    // The activation text carries user id 1001 taken from the fetched profile.
    assertEquals("https://hub.shop.example/activate?user=1001", ((Result2.Success<?>) text).getItem());
    android.content.Intent intent = (android.content.Intent) run(c -> controller.buildIntent(RuntimeEnvironment.getApplication(), c));
    assertEquals("market://details?id=ai.homebase.resident", intent.getDataString());
  }

  @Test
  public void keypadCodeIsSavedAndAWrongOneIsRefused() throws Exception {
    // Five digits fall inside the accepted 4 to 8 range and are written to lock 101.
    Result<?> saved = (Result<?>) run(c -> service.updateKeypadCodeV2(101, "1001", "13579", c));
    assertTrue(saved instanceof Result.Success);
    assertEquals("13579", backend.find("locks", "id", "101").get("keypad_code").getAsString());

    // "12a" contains a letter, so the service returns an Error with the rule's message, and the
    // stored code stays 13579.
    Result<?> refused = (Result<?>) run(c -> service.updateKeypadCodeV2(101, "1001", "12a", c));
    assertTrue(refused instanceof Result.Error);
    assertEquals("The keypad code must be 4 to 8 digits.", ((Result.Error) refused).getError().getMessage());
    assertEquals("13579", backend.find("locks", "id", "101").get("keypad_code").getAsString());
  }
}
