/*
 * Points the ThreeTen backport at the zone rules file bundled as an asset and checks one zone's
 * offset from those rules.
 */
package libpieces;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.zone.ZoneRulesInitializer;
import tzdata.AssetZoneRulesLoader;
import tzdata.TimeZoneSetup;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeZoneRulesTest {
  @Test
  public void zoneRulesComeFromTheBundledAsset() {
    // The shared flag makes sure the initializer is set at most once per process, because the
    // backport accepts an initializer only before its zone rules are first used.
    if (!TimeZoneSetup.initialized.getAndSet(true)) {
      ZoneRulesInitializer.setInitializer(new AssetZoneRulesLoader(
          ApplicationProvider.getApplicationContext(), "org/threeten/bp/TZDB.dat"));
    }
    ZoneId paris = ZoneId.of("Europe/Paris");
    // summer time: two hours ahead of UTC
    assertEquals("+02:00", paris.getRules().getOffset(LocalDateTime.of(2024, 7, 1, 12, 0)).getId());
  }
}
