package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.core.PacketHeader;
import app.core.ShiftRegister16;
import app.core.SyncFlags;
import java.util.AbstractMap;
import java.util.Set;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import org.junit.Test;

/**
 * The device side's rules on the lock's answers: a refused DFU configuration counts as no error on
 * firmware before 2.3 (an older lock doesn't know the parameter), and a weak advertisement is kept
 * only for a lock already listed, and a lock that timed out but advertises again counts as found.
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

  @Test
  public void aLockSeenAgainCountsAsFound() {
    Set<String> stale = new java.util.HashSet<>(Set.of("LVL-5001"));
    Set<String> found = new java.util.HashSet<>();
    java.util.Date now = new java.util.Date(1_700_000_000_000L);
    app.core.ScannedDeviceInfo info =
        new ScanResultMapper(stale, found, now).invoke(new AbstractMap.SimpleEntry<>("LVL-5001", scan(-60)));
    assertTrue(stale.isEmpty());
    assertEquals(Set.of("LVL-5001"), found);
    assertEquals("LVL-5001", info.name);
    assertEquals(Integer.valueOf(-60), info.rssi);
    assertEquals(now, info.timestamp);
  }

  private static ScanResult scan(int rssi) {
    return new ScanResult(null, null, rssi, 0L);
  }

  @Test
  public void theLocksBitFieldsAreReadLowBitFirstAndAnUnknownConstantRefused() {
    // Flag, bolt state (2 bits), signal (2 bits), a skipped bit, five flags, three skipped bits, two flags.
    SyncFlags status = StatusHeaderParser.INSTANCE.invoke(new ShiftRegister16((short) 0b0000_0000_0101_0011));
    assertTrue(status.enabled);
    assertEquals(LockState2.Locked, status.state);
    assertEquals(SignalColor.Yellow, status.config);
    assertTrue(status.flagD);
    assertFalse(status.flagE);

    // The operation's sequence (little-endian short), its time (int), then result and source, four bits each.
    PacketHeader header = PacketHeader.parse(new byte[] {2, 1, 5, 0, 0, 0, (byte) 0x22});
    assertEquals(258, header.sequence);
    assertEquals(5, header.timestamp);
    assertEquals(ResultCode.Stall, header.sender);
    assertEquals(LockSource2.BLE, header.receiver);
    assertThrows(NullPointerException.class, () -> PacketHeader.parse(new byte[] {0, 0, 0, 0, 0, 0, (byte) 0x0F}));
  }
}
