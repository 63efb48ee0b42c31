package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miroro.inhome.InHomeApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.TestKeyStore;

/**
 * The ID-scanner SDK's licence, set as the application starts, is refused (no
 * licence is served); the app records it for the age check's gate and carries on starting.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"app.core.licence"})
public class LicenceAtStartTest {
  @Test
  public void refusedLicenceAtStartClosesTheScanGate() {
    TestKeyStore.install();
    assertTrue(AdminQueueResultsConverter.isLicenceValid);
    InHomeApplication app = (InHomeApplication) RuntimeEnvironment.getApplication();
    assertFalse(AdminQueueResultsConverter.isLicenceValid);
    assertTrue(app.injector != null);
  }
}
