/*
 * Builds QrCodeViewModel with real service objects on the test Backend's Retrofit: an
 * ImplOnBoardingService and a lock service from LockServiceModule. The lock service's LockDao is a
 * dynamic proxy rather than a database. fetchQRCode must publish the user's
 * installer_session_token on qrCodeSubject, and checkIfInstallationIsComplete must emit
 * InstallationCompleted on navigateTo, carrying the first name read from the profile. Both results
 * are read with a 10-second timeout, so a missing emission fails instead of hanging.
 */
package com.miroro.inhome.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import app.delivery.dao.LockDao;
import app.prefs.UserLockPreferences;
import com.jakewharton.rxrelay3.BehaviorRelay;
import com.miroro.inhome.data.models.adapters.HubStatusAdapter;
import com.miroro.inhome.data.models.adapters.LockCategoryAdapter;
import com.miroro.inhome.data.models.adapters.LockStateAdapter;
import com.miroro.inhome.data.models.adapters.LockStatusAdapter;
import com.miroro.inhome.data.models.adapters.ZonedDateTimeAdapter;
import com.miroro.inhome.lock_service.api.LockServiceModule;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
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
import testsupport.RecordingTracker;
import tzdata.AssetZoneRulesLoader;
import tzdata.TimeZoneSetup;

/**
 * The installer's QR code is the installer token the server issues for the user, and
 * "next" re-reads the profile after the locks to confirm the finished install.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QrCodeViewModelTest {
  @Test
  public void installerCodeComesFromTheServerAndAFinishedInstallIsConfirmed() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // getAndSet lets only the first test in the JVM install the threetenbp zone rules initializer,
    // which can be set only once.
    if (!TimeZoneSetup.initialized.getAndSet(true)) {
      ZoneRulesInitializer.setInitializer(new AssetZoneRulesLoader(context, "org/threeten/bp/TZDB.dat"));
    }
    try (Backend backend = new Backend()) {
      Accounts accounts = new Accounts(context, backend);
      // The custom adapters are added before KotlinJsonAdapterFactory, since Moshi consults
      // adapters in the order they were added.
      Moshi moshi = new Moshi.Builder().add(new LockCategoryAdapter()).add(new ZonedDateTimeAdapter())
          .add(new HubStatusAdapter()).add(new LockStateAdapter()).add(new LockStatusAdapter())
          .add(new KotlinJsonAdapterFactory()).build();
      Retrofit retrofit = new Retrofit.Builder().baseUrl(backend.url + "/")
          .addConverterFactory(MoshiConverterFactory.create(moshi))
          .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build();
      // The proxy answers insertLock with row id 1 and getLock with null, meaning no stored lock.
      // Every other method gets Unit.INSTANCE.
      LockDao lockDao = (LockDao) Proxy.newProxyInstance(LockDao.class.getClassLoader(),
          new Class<?>[] {LockDao.class}, (proxy, method, args) -> method.getName().equals("insertLock") ? (Object) 1L
              : method.getName().equals("getLock") ? null : Unit.INSTANCE);
      QrCodeViewModel viewModel = new QrCodeViewModel(accounts.store,
          new ImplOnBoardingService(retrofit, null, accounts.store),
          LockServiceModule.Companion.provideLockService(retrofit, BehaviorRelay.create(),
              new UserLockPreferences(context), accounts.store, lockDao),
          new RecordingTracker());

      viewModel.fetchQRCode();
      // The expected token is read from the backend's own user record, so the test doesn't
      // hardcode it.
      String code = viewModel.getQrCodeSubject().timeout(10, TimeUnit.SECONDS).blockingFirst();
      assertEquals(backend.server.find("users", "id", "1001").get("installer_session_token").getAsString(), code);

      // The state checked is the first value navigateTo emits after this call.
      viewModel.checkIfInstallationIsComplete();
      Object state = viewModel.getNavigateTo().timeout(10, TimeUnit.SECONDS).blockingFirst();
      assertTrue(state instanceof QrCodeViewModel.ViewState.InstallationCompleted);
      assertEquals("Dana", ((QrCodeViewModel.ViewState.InstallationCompleted) state).getFirstName());
    }
  }
}
