/*
 * Wires LockService, LockStore and UserWatcher through LockServiceModule against a testsupport
 * Backend. A dynamic-proxy LockDao records every inserted lock. After watch(), pushing a profile
 * list into the observed LiveData makes the watcher reload the home's lock through the store into
 * that DAO. The same store then lists eligible devices and moves the keypad to a new location,
 * which saves the lock a second time. The service and the store share one account store and one
 * DAO, so every save lands in the same list.
 */
package com.miroro.inhome.lock_service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import androidx.lifecycle.MutableLiveData;
import app.delivery.dao.LockDao;
import app.delivery.dao.UserProfileDao;
import app.prefs.UserLockPreferences;
import com.jakewharton.rxrelay3.BehaviorRelay;
import com.miroro.inhome.data.models.DeviceList;
import com.miroro.inhome.data.models.Lock;
import data.state.Resource;
import com.miroro.inhome.data.models.UserProfile;
import com.miroro.inhome.data.models.adapters.HubStatusAdapter;
import com.miroro.inhome.data.models.adapters.LockCategoryAdapter;
import com.miroro.inhome.data.models.adapters.LockStateAdapter;
import com.miroro.inhome.data.models.adapters.LockStatusAdapter;
import com.miroro.inhome.data.models.adapters.ZonedDateTimeAdapter;
import com.miroro.inhome.lock_service.api.LockService;
import com.miroro.inhome.lock_service.api.LockServiceModule;
import com.miroro.inhome.lock_service.data.UserWatcher;
import com.miroro.inhome.lock_service.store.LockStore;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.zone.ZoneRulesInitializer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;
import testsupport.Accounts;
import testsupport.Backend;
import testsupport.Daos;
import tzdata.AssetZoneRulesLoader;
import tzdata.TimeZoneSetup;

/** Lock data sync: a profile change makes UserWatcher reload the home's lock into the lock cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockSyncTest {
  @Test
  public void profileChangeReloadsTheLockThenEligibleDevicesAndANewLocation() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // Registered only by the first test in the process, since ThreeTenBP accepts a zone rules
    // initializer once.
    if (!TimeZoneSetup.initialized.getAndSet(true)) {
      ZoneRulesInitializer.setInitializer(new AssetZoneRulesLoader(context, "org/threeten/bp/TZDB.dat"));
    }
    // try-with-resources shuts the backend down even when an assertion fails.
    try (Backend backend = new Backend()) {
      Accounts accounts = new Accounts(context, backend);
      // Unlike LockServiceTest, no setup-state, payment or cancellation adapters are registered.
      Moshi moshi = new Moshi.Builder().add(new LockCategoryAdapter()).add(new ZonedDateTimeAdapter())
          .add(new HubStatusAdapter()).add(new LockStateAdapter()).add(new LockStatusAdapter())
          .add(new KotlinJsonAdapterFactory()).build();
      // The trailing "/" makes the service's relative paths resolve under the backend URL.
      Retrofit retrofit = new Retrofit.Builder().baseUrl(backend.url + "/")
          .addConverterFactory(MoshiConverterFactory.create(moshi))
          .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build();
      // the lock table: records what the store saves
      List<Lock> saved = Collections.synchronizedList(new ArrayList<>());
      // insertLock records its lock and returns 1L, and getLock returns null, so nothing is ever
      // cached. Every other method returns Unit.INSTANCE, which a Kotlin Unit function, suspend or
      // not, takes as its finished result. The list is synchronized because saves may come from a
      // thread other than the polling loop.
      LockDao lockDao = (LockDao) Proxy.newProxyInstance(LockDao.class.getClassLoader(),
          new Class<?>[] {LockDao.class}, (proxy, method, args) -> {
            if (method.getName().equals("insertLock")) {
              saved.add((Lock) args[0]);
              return 1L;
            }
            return method.getName().equals("getLock") ? null : Unit.INSTANCE;
          });
      LockService service = LockServiceModule.Companion.provideLockService(retrofit,
          BehaviorRelay.create(), new UserLockPreferences(context), accounts.store, lockDao);
      // The store gets the same account store and DAO as the service, so store-side saves also
      // land in the list.
      LockStore store = LockServiceModule.Companion.provideLockStore(accounts.store, service, lockDao);
      MutableLiveData<List<UserProfile>> profiles = new MutableLiveData<>();
      // Pairs the method name observeProfiles with the LiveData, so the watcher's profile stream
      // is whatever this test sets.
      Map<String, Object> answers = new HashMap<>();
      answers.put("observeProfiles", profiles);
      UserWatcher watcher = LockServiceModule.Companion.provideUserLockWatcher(
          Daos.of(UserProfileDao.class, answers, new HashMap<>()), store);

      // the signed-in user's profile, loaded as the app loads it at start
      kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
          (scope, continuation) -> accounts.store.observeProfile(continuation));
      watcher.watch();
      // The list pushed is empty, yet a lock is still saved, so the reload is triggered by the
      // emission itself; the lock comes from the account loaded just before.
      profiles.setValue(Collections.emptyList());
      // For up to 60 seconds, each pass idles the main looper so LiveData dispatch and main-thread
      // work run, and the loop stops at the first recorded save.
      for (long end = System.currentTimeMillis() + 60_000; saved.isEmpty() && System.currentTimeMillis() < end; ) {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
      }
      // Exactly one lock has been saved when the loop ends: lock 101, a keypad door.
      assertEquals(1, saved.size());
      assertEquals(101, saved.get(0).getId());
      assertEquals(Lock.Category.KeypadDoor.INSTANCE, saved.get(0).getDevice_category());

      // eligible devices for an install, then the keypad moved to another location
      Object eligible = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
          (scope, continuation) -> store.getEligibleDevice(true, continuation));
      // The cast assumes success; the first delivery location holds two devices, the second being
      // the grocery box.
      DeviceList devices = (DeviceList) ((result.Result.Success<?>) eligible).getItem();
      assertEquals(2, devices.getDeliveryLocations().get(0).getDevices().size());
      assertEquals(Lock.Category.FennoNix.INSTANCE, devices.getDeliveryLocations().get(0).getDevices().get(1).getDeviceCategory());
      // updateLockLocation answers with a Resource rather than a Result, carrying the lock with
      // its new location.
      Object moved = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
          (scope, continuation) -> store.updateLockLocation(101, "back_door", continuation));
      assertEquals("back_door", ((Lock) ((Resource.Success<?>) moved).getValue()).getLocation());
      // The location change writes the lock through the DAO again, taking the recorded saves from
      // one to two.
      assertEquals(2, saved.size());
    }
  }
}
