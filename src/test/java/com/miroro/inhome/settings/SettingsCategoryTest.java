/*
 * Builds a settings view model from a menu provider with profile and about providers, a lock
 * service over the local backend, and the test account store. It pushes a profile category marked
 * with a failed age check, polls the entries relay until it has a value, and reads its cells in
 * order. Header and menu-item titles are collected and compared, and the age row's action is
 * checked to be Finish.
 */
package com.miroro.inhome.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import app.cellmodel.Action2;
import app.cellmodel.CellViewModel;
import app.cellmodel.HeaderItemCellViewModel;
import app.cellmodel.MenuItemCellViewModel;
import app.delivery.dao.LockDao;
import app.prefs.UserLockPreferences;
import android.os.Looper;
import com.jakewharton.rxrelay3.BehaviorRelay;
import com.miroro.inhome.lock_service.api.LockService;
import com.miroro.inhome.lock_service.api.LockServiceModule;
import java.util.HashMap;
import push.notifications.BrazePushPreferences;
import testsupport.Daos;
import testsupport.RecordingTracker;
import app.settings.AboutSettingsProvider;
import app.settings.ProfileSettingsProvider;
import com.miroro.inhome.data.models.UserProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import testsupport.Accounts;
import testsupport.Backend;

/** A category screen's view model lists the cells of its category's provider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsCategoryTest {
  /**
   * unchecked covers the cast of the entries to a BehaviorRelay of cell lists.
   */
  @Test
  @SuppressWarnings("unchecked")
  public void profileScreenShowsTheUserAndTheAgeCheckRetryAfterAFailedScan() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    try (Backend backend = new Backend()) {
      // Accounts ties the account store to the backend, and that store is shared by the menu, lock
      // service and view model below.
      Accounts accounts = new Accounts(context, backend);
      // Providers are keyed by the Kotlin class of each category, the form the menu provider looks
      // them up by.
      SettingsMenuProvider menu = new SettingsMenuProvider(accounts.store, Map.of(
          JvmClassMappingKt.getKotlinClass(SettingsCategory.ProfileSettings.class), new ProfileSettingsProvider(),
          JvmClassMappingKt.getKotlinClass(SettingsCategory.About.class), new AboutSettingsProvider()));
      // runBlocking calls the suspend observeProfile from Java. The lambda passes its continuation
      // straight through, and the result is cast to UserProfile.
      UserProfile profile = (UserProfile) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
          (scope, continuation) -> accounts.store.observeProfile(continuation));

      LockDao lockDao = Daos.of(LockDao.class, new HashMap<>(), new HashMap<>());
      // The lock service uses the backend's Retrofit, so its calls reach the local backend.
      LockService lockService = LockServiceModule.Companion.provideLockService(backend.retrofit,
          BehaviorRelay.create(), new UserLockPreferences(context), accounts.store, lockDao);
      GenericSettingsViewModel viewModel = new GenericSettingsViewModel(menu, lockService,
          LockServiceModule.Companion.provideLockStore(accounts.store, lockService, lockDao), accounts.store,
          new RecordingTracker(), new BrazePushPreferences(context));

      // the profile screen opened after a failed ID scan
      viewModel.getSettingsCategory().accept(new SettingsCategory.ProfileSettings(profile, AgeVerificationContext.FAILED));
      // cells stays null until the relay holds a list. Each pass runs all queued main-looper work
      // and sleeps 10 ms, for at most 60 seconds.
      List<?> cells = null;
      for (long end = System.currentTimeMillis() + 60_000; cells == null && System.currentTimeMillis() < end; ) {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
        // getValue returns the relay's latest list, or null before the first emission.
        cells = ((BehaviorRelay<List<CellViewModel>>) viewModel.getSettingEntries()).getValue();
      }

      // Only header and menu-item cells add titles, in list order. Other cell types are skipped.
      List<String> rows = new ArrayList<>();
      Action2 retry = null;
      for (Object cell : cells) {
        if (cell instanceof HeaderItemCellViewModel) rows.add(((HeaderItemCellViewModel) cell).getTitle());
        if (cell instanceof MenuItemCellViewModel) {
          rows.add(((MenuItemCellViewModel) cell).getTitle());
          // The action comes from a menu item whose title starts with "Age". If there are several,
          // the last one wins.
          if (((MenuItemCellViewModel) cell).getTitle().startsWith("Age")) retry = ((CellViewModel) cell).getAction();
        }
      }
      // The expected list is the name header, the email, the membership row and the failed age
      // row.
      assertEquals(List.of("Dana Reyes", "dana@mail.example", "InHome membership details",
          "Age verification failed"), rows);
      // After a failed scan, the age row's action is the Finish singleton.
      assertEquals(Action2.Finish.INSTANCE, retry);
    }
  }
}
