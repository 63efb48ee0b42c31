/*
 * Builds a SettingsHomeViewModel by hand on a plain Application. The LockService and LockStore run
 * over a Moshi-backed Retrofit client against the local Backend, with a proxy LockDao and a
 * DeliveryDao whose observeDeliveries yields an empty list. Each test polls the view model's cell
 * subject, turning cells into their displayed text, until an expected title appears. One test
 * compares the full title order. The other marks lock 101 as device category 6, captures the
 * reader the view model passes to the battery callback, and checks the Level Lock row's subtitle
 * after each reading it feeds in.
 */
package com.miroro.inhome.settings.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import app.cellmodel.ButtonCellViewModel;
import app.cellmodel.CellViewModel;
import app.cellmodel.HeaderCellViewModel;
import app.cellmodel.HeaderItemCellViewModel;
import app.cellmodel.HorizontalMenuItemCellViewModel;
import app.cellmodel.MenuItemCellViewModel;
import app.cellmodel.ToDoItemCellViewModel;
import app.cellmodel.ToggleCellViewModel;
import app.config3.Environment2;
import app.delivery.dao.DeliveryDao;
import app.delivery.dao.LockDao;
import app.prefs.AppConfigPreferences;
import app.prefs.BuildVersionChecker;
import app.prefs.UserLockPreferences;
import app.ui2.ResultCallback;
import app.ui2.SignalLevel;
import com.jakewharton.rxrelay3.BehaviorRelay;
import com.miroro.inhome.configuration.ServiceConfigStore;
import com.miroro.inhome.configuration.api.ImplAppConfig;
import com.miroro.inhome.data.AppEnvironmentPrefManager;
import com.miroro.inhome.data.models.adapters.HubStatusAdapter;
import com.miroro.inhome.data.models.adapters.LockCategoryAdapter;
import com.miroro.inhome.data.models.adapters.LockStateAdapter;
import com.miroro.inhome.data.models.adapters.LockStatusAdapter;
import com.miroro.inhome.data.models.adapters.ZonedDateTimeAdapter;
import com.miroro.inhome.lock_service.api.LockServiceModule;
import com.miroro.inhome.lock_service.api.LockService;
import com.miroro.inhome.lock_service.store.LockStore;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowKt;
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
import testsupport.Daos;
import testsupport.RecordingTracker;
import org.threeten.bp.zone.ZoneRulesInitializer;
import tzdata.AssetZoneRulesLoader;
import tzdata.TimeZoneSetup;

/** The settings home lists its cells in order, from the profile to log out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsHomeTest {
  @Test
  public void cellsAreSortedFromProfileToLogOutWithTheUsersKeypadAndTheUpdateRow() throws Exception {
    try (Backend backend = new Backend()) {
      // The battery callback drops the reader it is given, so this view model never receives a
      // battery reading.
      SettingsHomeViewModel viewModel = settingsHome(backend, callback -> { });
      // Keypad comes from the backend's locks, so waiting for it means the lock rows are in before
      // the order is compared.
      List<String> titles = titlesOnceThereIs(viewModel, "Keypad");
      // Update app is listed because of the build number settingsHome passes in; two titles in the
      // debug section keep their leading space.
      assertEquals(List.of("Settings", "Dana Reyes", "Update app", "InHome delivery", "Delivery details",
          "Device management", "Keypad", "WiFi Connection", "Alerts", "Push notifications", "Support", "Help center", "About",
          "Contact", "Diagnostics", " Show Pulse events", " Switch to Staging", "Log out"), titles);
    }
  }

  /** A partner lock's row comes with its battery reading, which arrives after the list is shown. */
  @Test
  public void thePartnerLockRowFollowsEachBatteryReading() throws Exception {
    try (Backend backend = new Backend()) {
      // With device_category 6 on the backend's row, lock 101 is listed as the Level Lock row.
      backend.server.find("locks", "id", "101").addProperty("device_category", 6);
      // A CopyOnWriteArrayList, so the view model can hand over its reader from a thread other
      // than the test's.
      List<Function1<? super SignalLevel, Unit>> readers = new CopyOnWriteArrayList<>();
      SettingsHomeViewModel viewModel = settingsHome(backend, readers::add);
      // readers.get(0) would throw if no reader had been handed over yet; the list reaching this
      // row is taken as the sign that one has been.
      titlesOnceThereIs(viewModel, "WiFi Connection");
      // A Low reading must make the Level Lock row appear with the Low battery subtitle; the High
      // reading below clears it to null.
      readers.get(0).invoke(SignalLevel.Low.INSTANCE);
      titlesOnceThereIs(viewModel, "Level Lock");
      assertEquals(List.of("Low battery"), levelLockSubtitles(viewModel));
      readers.get(0).invoke(SignalLevel.High.INSTANCE);
      // One idle of the main looper is used here because the row already exists and only its
      // subtitle changes.
      shadowOf(Looper.getMainLooper()).idle();
      // singletonList(null) is used because List.of rejects null elements; it also checks that
      // there is still exactly one Level Lock row.
      assertEquals(Collections.singletonList(null), levelLockSubtitles(viewModel));
    }
  }

  /**
   * Builds the view model and its collaborators against the given Backend; battery receives the
   * reader the view model registers for battery readings.
   */
  private static SettingsHomeViewModel settingsHome(Backend backend, ResultCallback battery) {
    Context context = RuntimeEnvironment.getApplication();
    // ThreeTen's ZoneRulesInitializer accepts only one initializer per JVM, so the shared flag
    // makes later tests skip this step.
    if (!TimeZoneSetup.initialized.getAndSet(true)) {
      ZoneRulesInitializer.setInitializer(new AssetZoneRulesLoader(context, "org/threeten/bp/TZDB.dat"));
    }
    Accounts accounts = new Accounts(context, backend);
    // The listed adapters convert the backend's enums, statuses and dates into the lock models;
    // Moshi tries adapters in the order added, so KotlinJsonAdapterFactory comes last as the
    // general fallback.
    Moshi moshi = new Moshi.Builder().add(new LockCategoryAdapter()).add(new ZonedDateTimeAdapter())
        .add(new HubStatusAdapter()).add(new LockStateAdapter()).add(new LockStatusAdapter())
        .add(new KotlinJsonAdapterFactory()).build();
    // Retrofit requires a base URL that ends in a slash.
    Retrofit retrofit = new Retrofit.Builder().baseUrl(backend.url + "/")
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build();
    // The proxy answers insertLock with row id 1, getLock with null, and every other method with
    // Unit.
    LockDao lockDao = (LockDao) Proxy.newProxyInstance(LockDao.class.getClassLoader(),
        new Class<?>[] {LockDao.class}, (proxy, method, args) ->
            method.getName().equals("insertLock") ? 1L
                : method.getName().equals("getLock") ? null : Unit.INSTANCE);
    LockService service = LockServiceModule.Companion.provideLockService(retrofit,
        BehaviorRelay.create(), new UserLockPreferences(context), accounts.store, lockDao);
    LockStore lockStore = LockServiceModule.Companion.provideLockStore(accounts.store, service, lockDao);
    // Daos.of is given answers keyed by method name; observeDeliveries emits one empty list, so
    // the view model sees no deliveries.
    Map<String, Object> answers = new HashMap<>();
    answers.put("observeDeliveries", FlowKt.flowOf(Collections.emptyList()));

    // build 287 is below the stand-in's recommended 288
    return new SettingsHomeViewModel(new Environment2.Local(backend.url),
        "287", new BuildVersionChecker(new AppConfigPreferences(context), 287), lockStore,
        accounts.store, new ServiceConfigStore(new ImplAppConfig(backend.retrofit, accounts.store)),
        new RecordingTracker(), Daos.of(DeliveryDao.class, answers, new HashMap<>()),
        battery, new AppEnvironmentPrefManager(context), context);
  }

  /**
   * Polls for up to 60 seconds. Each turn runs the main looper's queued work, pauses 10 ms for
   * background threads, then reads the latest titles. The last titles read are returned even if
   * the title never appeared, so the caller's assertion shows what was listed.
   */
  private static List<String> titlesOnceThereIs(SettingsHomeViewModel viewModel, String title) throws InterruptedException {
    List<String> titles = new ArrayList<>();
    for (long end = System.currentTimeMillis() + 60_000; !titles.contains(title) && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
      titles = titlesOf(cells(viewModel));
    }
    return titles;
  }

  private static List<CellViewModel> cells(SettingsHomeViewModel viewModel) {
    // blockingMostRecent yields the latest emitted list, or the empty list before any emission;
    // only the first value of that iterable is read.
    return viewModel.getSettingCellsSubject().blockingMostRecent(Collections.emptyList()).iterator().next();
  }

  /** The subtitles of the partner lock's rows. */
  private static List<String> levelLockSubtitles(SettingsHomeViewModel viewModel) {
    List<String> subtitles = new ArrayList<>();
    for (CellViewModel cell : cells(viewModel)) {
      // Every row titled Level Lock is collected, so a duplicated row would show up as a second
      // subtitle.
      if (cell instanceof MenuItemCellViewModel && ((MenuItemCellViewModel) cell).getTitle().equals("Level Lock")) {
        subtitles.add(((MenuItemCellViewModel) cell).getDescription());
      }
    }
    return subtitles;
  }

  /**
   * Each cell type keeps its text under its own getter (a horizontal menu item uses its key), and
   * a cell of any other type adds no title.
   */
  private static List<String> titlesOf(List<CellViewModel> cells) {
    List<String> titles = new ArrayList<>();
    for (CellViewModel cell : cells) {
      if (cell instanceof HeaderItemCellViewModel) titles.add(((HeaderItemCellViewModel) cell).getTitle());
      else if (cell instanceof MenuItemCellViewModel) titles.add(((MenuItemCellViewModel) cell).getTitle());
      else if (cell instanceof HeaderCellViewModel) titles.add(((HeaderCellViewModel) cell).getLabel());
      else if (cell instanceof ToDoItemCellViewModel) titles.add(((ToDoItemCellViewModel) cell).getLabel());
      else if (cell instanceof HorizontalMenuItemCellViewModel) titles.add(((HorizontalMenuItemCellViewModel) cell).getKey());
      else if (cell instanceof ToggleCellViewModel) titles.add(((ToggleCellViewModel) cell).getTitle());
      else if (cell instanceof ButtonCellViewModel) titles.add(((ButtonCellViewModel) cell).getLabel());
    }
    return titles;
  }
}
