/*
 * Builds DeviceSetupViewModel with the onboarding service, plus a lock service and a lock store
 * from LockServiceModule, all on the test Backend's Retrofit. A LockDao proxy returns null for
 * getLock and Unit for everything else. The keypad delegate's suspend updateKeypadCode is called
 * twice through runBlocking: a two-digit code must come back as Result.Error and leave lock 101's
 * keypad_code at its earlier value, and a four-digit code must return Result.Success and be
 * stored. Reading the server record after each call checks the stored value itself, not only the
 * returned result.
 */
package com.miroro.inhome.onboarding.deliveryQuestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import app.delivery.dao.LockDao;
import app.inhome.ui.DeviceSelectionContext;
import app.prefs.UserLockPreferences;
import com.jakewharton.rxrelay3.BehaviorRelay;
import com.miroro.inhome.data.models.adapters.HubStatusAdapter;
import com.miroro.inhome.data.models.adapters.LockCategoryAdapter;
import com.miroro.inhome.data.models.adapters.LockStateAdapter;
import com.miroro.inhome.data.models.adapters.LockStatusAdapter;
import com.miroro.inhome.data.models.adapters.ZonedDateTimeAdapter;
import com.miroro.inhome.lock_service.api.LockService;
import com.miroro.inhome.lock_service.api.LockServiceModule;
import com.miroro.inhome.lock_service.store.LockStore;
import com.miroro.inhome.onboarding.ImplOnBoardingService;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import java.lang.reflect.Proxy;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.zone.ZoneRulesInitializer;
import result.Result;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;
import testsupport.Accounts;
import testsupport.Backend;
import testsupport.RecordingTracker;
import tzdata.AssetZoneRulesLoader;
import tzdata.TimeZoneSetup;

/**
 * The keypad-code question's answer goes to the lock on the server; a code the server
 * refuses (not 4 to 8 digits) comes back as an error and changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeypadCodeAnswerTest {
  @Test
  public void keypadCodeIsSavedAndAShortCodeIsRefused() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // Only the first test in the JVM to reach this installs the zone rules; the flag is shared by
    // every test that uses it.
    if (!TimeZoneSetup.initialized.getAndSet(true)) {
      ZoneRulesInitializer.setInitializer(new AssetZoneRulesLoader(context, "org/threeten/bp/TZDB.dat"));
    }
    try (Backend backend = new Backend()) {
      Accounts accounts = new Accounts(context, backend);
      // The same adapter set as the QR code test; their order matters, since Moshi consults
      // adapters in the order they were added.
      Moshi moshi = new Moshi.Builder().add(new LockCategoryAdapter()).add(new ZonedDateTimeAdapter())
          .add(new HubStatusAdapter()).add(new LockStateAdapter()).add(new LockStatusAdapter())
          .add(new KotlinJsonAdapterFactory()).build();
      Retrofit retrofit = new Retrofit.Builder().baseUrl(backend.url + "/")
          .addConverterFactory(MoshiConverterFactory.create(moshi))
          .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build();
      // This proxy has no insertLock branch, so insertLock also gets Unit.INSTANCE; getLock
      // returns null, meaning no stored lock.
      LockDao lockDao = (LockDao) Proxy.newProxyInstance(LockDao.class.getClassLoader(),
          new Class<?>[] {LockDao.class}, (proxy, method, args) -> method.getName().equals("getLock") ? null : Unit.INSTANCE);
      LockService lockService = LockServiceModule.Companion.provideLockService(retrofit,
          BehaviorRelay.create(), new UserLockPreferences(context), accounts.store, lockDao);
      // The store is built on the same lock service and DAO, so both work from the same lock data.
      LockStore lockStore = LockServiceModule.Companion.provideLockStore(accounts.store, lockService, lockDao);
      // The promo url and the empty DeviceSelectionContext only satisfy the constructor; the
      // keypad calls below don't read them.
      DeviceSetupViewModel viewModel = new DeviceSetupViewModel(
          new ImplOnBoardingService(retrofit, null, accounts.store), new RecordingTracker(), lockService,
          accounts.store, lockStore, "https://www.partner.example/promo", new DeviceSelectionContext());

      // "12" has two digits, fewer than the four the server accepts, so it must be refused.
      Object refused = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
          (scope, c) -> viewModel.getKeypadDelegate().updateKeypadCode("12", c));
      assertTrue(refused instanceof Result.Error);
      // After the refusal the server still holds the earlier code, 2468.
      assertEquals("2468", backend.server.find("locks", "id", "101").get("keypad_code").getAsString());

      Object saved = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
          (scope, c) -> viewModel.getKeypadDelegate().updateKeypadCode("1357", c));
      assertTrue(saved instanceof Result.Success);
      // "1357" has four digits, within the 4 to 8 range, so the server stores it in place of 2468.
      assertEquals("1357", backend.server.find("locks", "id", "101").get("keypad_code").getAsString());
    }
  }
}
