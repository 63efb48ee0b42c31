package co.evmeto.database.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Date;
import java.util.UUID;
import kotlinx.serialization.json.Json;
import org.junit.Test;

/**
 * The telemetry store's model: its date, annotated with the byte-array/date
 * serializer as every stored date is, is written as epoch millis and read back as the same date,
 * and the uploader's records mapped from it and back keep the fetch time and the retries.
 */
public class StoredTelemetriesTest {
  @Test
  public void storedDateAndBytesReadBack() {
    Date fetchedAt = new Date(1_700_000_000_123L);
    Telemetries stored = new Telemetries(Collections.singletonList(new Telemetries.Telemetry(
        "LVL-5001", null, UUID.fromString("5001aaaa-0000-4000-8000-000000005001"), fetchedAt, 2,
        new byte[] {1, (byte) 0xAB})));
    String json = Json.Default.encodeToString(Telemetries.Companion.serializer(), stored);
    assertTrue(json, json.contains("\"fetchedAt\":1700000000123"));
    Telemetries.Telemetry read =
        Json.Default.decodeFromString(Telemetries.Companion.serializer(), json).getTelemetries().get(0);
    assertEquals(fetchedAt, read.getFetchedAt());
    assertArrayEquals(new byte[] {1, (byte) 0xAB}, read.getData());

    // The uploader's records and back (TelemetryMapper, TelemetryDatabaseMapper): time and retries kept.
    java.util.List<app.di.StoredRecord> records = new app.di.TelemetryMapper(() -> 7).invoke(stored);
    Telemetries.Telemetry back = new app.di.TelemetryDatabaseMapper(records).invoke().getTelemetries().get(0);
    assertEquals(fetchedAt, back.getFetchedAt());
    assertEquals(2, back.getNumberOfRetries());
    assertEquals("LVL-5001", back.getBleName());
  }
}
