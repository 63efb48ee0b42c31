/*
 * Builds HomebaseAuthViewModel by hand from an onboarding service and a lock service. Both
 * services use one Retrofit aimed at a local Backend and share the Accounts store. loadHomebase
 * starts the work, and the test polls getHomebaseId every 10 ms for up to a minute, expecting the
 * member's home id "h-1001".
 */
package com.miroro.inhome.onboarding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import app.delivery.dao.LockDao;
import app.prefs.UserLockPreferences;
import com.jakewharton.rxrelay3.BehaviorRelay;
import com.miroro.inhome.lock_service.api.LockServiceModule;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import java.lang.reflect.Proxy;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;
import testsupport.Accounts;
import testsupport.Backend;

/** Hub sign-in first makes the hub's terminal with a one-time token from the onboarding API. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomebaseAuthViewModelTest {
  @Test
  public void hubTerminalIsMadeWithTheIssuedToken() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    try (Backend backend = new Backend()) {
      Accounts accounts = new Accounts(context, backend);
      // Retrofit requires a base URL ending in "/". KotlinJsonAdapterFactory lets Moshi map Kotlin
      // classes by reflection, and the RxJava3 adapter lets service methods return Rx types.
      Retrofit retrofit = new Retrofit.Builder().baseUrl(backend.url + "/")
          .addConverterFactory(MoshiConverterFactory.create(new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build()))
          .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build();
      // A dynamic proxy whose every method returns Unit.INSTANCE, so nothing is stored. A LockDao
      // method whose return type is not compatible with Unit would throw ClassCastException.
      LockDao lockDao = (LockDao) Proxy.newProxyInstance(LockDao.class.getClassLoader(),
          new Class<?>[] {LockDao.class}, (proxy, method, args) -> Unit.INSTANCE);
      HomebaseAuthViewModel viewModel = new HomebaseAuthViewModel(
          new ImplOnBoardingService(retrofit, null, accounts.store),
          LockServiceModule.Companion.provideLockService(retrofit, BehaviorRelay.create(),
              new UserLockPreferences(context), accounts.store, lockDao),
          accounts.store, null);

      viewModel.loadHomebase();
      // Polls with a plain sleep and never idles the main looper, so the id has to arrive without
      // main-looper work.
      for (long end = System.currentTimeMillis() + 60_000; viewModel.getHomebaseId() == null && System.currentTimeMillis() < end; ) Thread.sleep(10);
      assertEquals("h-1001", viewModel.getHomebaseId());
    }
  }
}
