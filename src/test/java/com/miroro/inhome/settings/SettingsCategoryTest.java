package com.miroro.inhome.settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import app.cellmodel.Action2;
import app.cellmodel.CellViewModel;
import app.cellmodel.HeaderItemCellViewModel;
import app.cellmodel.MenuItemCellViewModel;
import app.prefs.Result2;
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

/** Issue 5, job 3: a category screen's cells come from the provider of its category's class. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsCategoryTest {
  @Test
  public void profileScreenShowsTheUserAndTheAgeCheckRetryAfterAFailedScan() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    try (Backend backend = new Backend()) {
      Accounts accounts = new Accounts(context, backend);
      SettingsMenuProvider menu = new SettingsMenuProvider(accounts.store, Map.of(
          JvmClassMappingKt.getKotlinClass(SettingsCategory.ProfileSettings.class), new ProfileSettingsProvider(),
          JvmClassMappingKt.getKotlinClass(SettingsCategory.About.class), new AboutSettingsProvider()));
      UserProfile profile = (UserProfile) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
          (scope, continuation) -> accounts.store.observeProfile(continuation));

      SettingsCategory category = new SettingsCategory.ProfileSettings(profile, AgeVerificationContext.FAILED);
      Result2<?> result = (Result2<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
          (scope, continuation) -> menu.fetchSettingsEntry(category, continuation));

      List<String> rows = new ArrayList<>();
      Action2 retry = null;
      for (Object cell : (List<?>) ((Result2.Success<?>) result).getItem()) {
        if (cell instanceof HeaderItemCellViewModel) rows.add(((HeaderItemCellViewModel) cell).getTitle());
        if (cell instanceof MenuItemCellViewModel) {
          rows.add(((MenuItemCellViewModel) cell).getTitle());
          if (((MenuItemCellViewModel) cell).getTitle().startsWith("Age")) retry = ((CellViewModel) cell).getAction();
        }
      }
      assertEquals(List.of("Dana Reyes", "dana@mail.example", "InHome membership details",
          "Age verification failed"), rows);
      assertEquals(Action2.Finish.INSTANCE, retry);
    }
  }
}
