package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.AbstractMap;
import java.util.Set;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import org.junit.Test;

/**
 * The device side's rules on the lock's answers: a refused DFU configuration counts as no error on
 * firmware before 2.3 (an older lock doesn't know the parameter), and a weak advertisement is kept
 * only for a lock already listed.
 */
public class DeviceResponseRulesTest {
  @Test
  public void invalidParamIsNoErrorOnlyBeforeFirmware23() {
    Exception refused = new Exception("InvalidParam");
    assertNull(InvalidParamErrorMapperKt.getInvalidParamErrorMapper().invoke(refused, new ShortVersion(2, 2)).errorType);
    assertEquals(ConfigureBleForDfuResponse.ConfigureErrorType.ERROR_UNEXPECTED,
        InvalidParamErrorMapperKt.getInvalidParamErrorMapper().invoke(refused, new ShortVersion(2, 3)).errorType);
    assertEquals(ConfigureBleForDfuResponse.ConfigureErrorType.ERROR_UNEXPECTED,
        InvalidParamErrorMapperKt.getInvalidParamErrorMapper().invoke(new Exception("Timeout"), new ShortVersion(1, 9)).errorType);
    assertEquals(ConfigureBleForDfuResponse.ConfigureErrorType.ERROR_UNEXPECTED,
        InvalidParamErrorMapperKt.getInvalidParamErrorMapper().invoke(refused, null).errorType);
  }

  @Test
  public void weakAdvertisementsCountOnlyForListedLocks() {
    RssiFilter filter = new RssiFilter(Set.of("LVL-5001"));
    assertTrue(filter.invoke(new AbstractMap.SimpleEntry<>("LVL-5002", scan(-90))));
    assertFalse(filter.invoke(new AbstractMap.SimpleEntry<>("LVL-5002", scan(-91))));
    assertTrue(filter.invoke(new AbstractMap.SimpleEntry<>("LVL-5001", scan(-99))));
  }

  private static ScanResult scan(int rssi) {
    return new ScanResult(null, null, rssi, 0L);
  }
}
