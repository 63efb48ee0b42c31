/*
 * Writes each candidate value under the "environment" key, builds the environment through
 * DataProvider and checks which Environment2 subclass comes back.
 */
package app.injection;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.miroro.inhome.data.AppEnvironmentPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.config3.Environment2;

/** The stored "environment" setting picks the API environment; anything else means production. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnvironmentSettingTest {

  private Environment2 environmentFor(String stored) {
    AppEnvironmentPrefManager prefs =
        new AppEnvironmentPrefManager(ApplicationProvider.getApplicationContext());
    prefs.putString("environment", stored);
    prefs.putString("local_api_url", "http://127.0.0.1:8080");
    // DataProvider is given a provider that hands back these prefs. Its get returns Object, hence
    // the cast.
    return (Environment2) new DataProvider((javax.inject.Provider<Object>) () -> prefs, 0).get();
  }

  @Test
  public void storedSettingSelectsEnvironment() {
    // All calls share the one application context, so each case stores its own value over the last
    // one before the environment is read. Both null and "prod" fall through to Production.
    assertEquals(Environment2.Staging.class, environmentFor("stg").getClass());
    assertEquals(Environment2.Teflon.class, environmentFor("tef").getClass());
    assertEquals(Environment2.Local.class, environmentFor("local").getClass());
    assertEquals(Environment2.Production.class, environmentFor(null).getClass());
    assertEquals(Environment2.Production.class, environmentFor("prod").getClass());
  }
}
