/*
 * Plants the crash-log tree through Logger2 and checks that only warnings and errors are written
 * to the Crashlytics log, and that an error's throwable is also recorded as a non-fatal.
 */
package libpieces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.logging.CrashlyticsLogTree;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.util.List;
import logging.Logger2;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CrashLogTreeTest {
  @After
  public void uproot() {
    // Uprooting every Timber tree after each test keeps a planted tree from hearing logs written
    // by later tests.
    Timber.uprootAll();
  }

  @Test
  public void warningsAndErrorsReachTheCrashLogAndOthersDoNot() {
    Logger2.plant(new CrashlyticsLogTree());
    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    // Counts are taken relative to the existing log size, since the FirebaseCrashlytics instance
    // is shared and may already hold entries.
    int before = crashlytics.getLogs().size();
    RuntimeException failure = new RuntimeException("boom");

    Logger2.tag("net").info("not kept");
    Logger2.tag("net").warn("slow response");
    Logger2.tag("net").error(failure, "request failed");

    List<String> logs = crashlytics.getLogs();
    assertEquals(before + 2, logs.size());
    // The warning line has a space before its colon, while the error line is only checked to start
    // with its message.
    assertEquals("warning : slow response", logs.get(before));
    assertTrue(logs.get(before + 1).startsWith("error: request failed"));
    assertTrue(crashlytics.getNonFatals().contains(failure));
  }
}
