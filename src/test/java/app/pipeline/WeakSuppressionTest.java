/*
 * Checks two helpers with plain objects and no views: the suppression strategy's per-exception
 * cache, and the controller's pick of one record per listed pack.
 */
package app.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.core.DetectionOverlayController;
import com.google.android.play.core.assetpacks.j_2;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import oblanex.internal.PackRecord;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The weak suppression strategy keeps each exception's suppressed ones in order in its
 * cache, refuses self suppression; the merged controller's pack lookup keeps each listed pack's
 * latest session.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WeakSuppressionTest {
  @Test
  public void suppressedExceptionsKeptPerExceptionAndSelfRefused() {
    WeakSuppressionStrategy strategy = new WeakSuppressionStrategy();
    Exception thrown = new Exception("closing");
    Exception first = new Exception("first");
    Exception second = new Exception("second");
    strategy.addSuppressed(thrown, first);
    strategy.addSuppressed(thrown, second);
    // The cache is read through the strategy's weakCache.key. After two calls on the same
    // exception it holds one entry, whose list has first and then second.
    Map<?, ?> cache = (Map<?, ?>) strategy.weakCache.key;
    assertEquals(1, cache.size());
    assertEquals(Arrays.asList(first, second), cache.values().iterator().next());
    assertThrows(IllegalArgumentException.class, () -> strategy.addSuppressed(thrown, thrown));
  }

  @Test
  public void latestSessionOfEachListedPack() {
    j_2 store = new j_2();
    PackRecord.Pack maps = new PackRecord.Pack("maps");
    // Pack maps gets records 1 and 3 and voices gets record 2, put in the order 1, 3, 2. Only maps
    // is listed, so the result should hold just maps, with record 3 as its latest.
    store.e.put(1, new PackRecord(maps, 1));
    store.e.put(3, new PackRecord(maps, 3));
    store.e.put(2, new PackRecord(new PackRecord.Pack("voices"), 2));
    List<String> names = Arrays.asList("maps");
    Map<?, ?> latest = (Map<?, ?>) new DetectionOverlayController(store, names).collectLatestByPoints();
    assertEquals(1, latest.size());
    assertEquals(3, ((PackRecord) latest.get("maps")).id);
  }
}
