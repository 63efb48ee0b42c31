/*
 * Decodes a JSON fixture with the kotlinx serialization serializer of the stored Locations model
 * and maps it to the client model with LocationsToClientMapper. It spot-checks fields whose client
 * names differ from the stored ones, then maps the client model back with
 * LocationsToDatabaseFunction. Comparing the re-encoded JSON of both stored objects, rather than
 * the objects themselves, makes any field dropped or altered in either direction show up as a text
 * difference.
 */
package app.di;

import static org.junit.Assert.assertEquals;

import co.evmeto.database.data.Locations;
import java.util.UUID;
import kotlinx.serialization.json.Json;
import org.junit.Test;

/**
 * The stored locations (a local store) read as the client's locations, field by field, and
 * are stored back from them unchanged: each client model takes its stored form by position.
 */
public class StoredLocationsTest {
  /**
   * The fixture has one location with one lock and one keypad and fills nearly every field,
   * including a null keypad target version, so the round trip covers both the null and the nested
   * paths.
   */
  private static final String STORED = """
      {"fetchedAt":100,"updatedAt":200,"locations":[{"uuid":"00005001-0000-4000-8000-000000000001","name":"Home",
      "address":{"street":"12 Oak St","city":"Springfield"},"timeZoneId":"America/Chicago","canonicalId":"home",
      "devices":[{"uuid":"00005001-0000-4000-8000-000000000002","bleName":"LVL-5001","serialNumber":"S5001",
      "displayName":"Front door","geoCoordinates":{"latitude":39.8,"longitude":-89.6},"productId":"APOLLO",
      "publicKeyId":3,"beaconMajorVersion":10,"beaconMinorVersion":11,"boltState":"EXTENDED",
      "operationHistory":{"nonceByte":2,"events":[{"sequenceId":5,"source":"BLE","timestamp":1000,"operation":"LOCK",
      "resultingState":"EXTENDED","result":"SUCCESS","userUuid":"00005001-0000-4000-8000-000000000003"}]},
      "versionInfo":{"buildConfig":"RELEASE","buildPhase":"RC","buildType":"CI","updatedAt":2000,
      "version":{"major":1,"minor":21,"patch":0,"build":4}},
      "targetVersionInfo":{"buildConfig":"RELEASE","buildPhase":"RELEASE","updatedAt":3000,
      "version":{"major":1,"minor":22,"patch":1,"build":0},"isRequired":true},
      "calibrationCount":4,"canonicalId":"lock-canon","notificationsEnabled":true,
      "deviceSettings":{"autoLockSeconds":30,"approachToUnlockEnabled":false,"blePowerMode":"LOW",
      "knockToLockEnabled":true,"soundVolume":"MEDIUM","touchToLockSeconds":5},
      "userSettings":{"approachToUnlockEnabled":true,"touchToUnlockSeconds":8},"isHomeKitPaired":true,
      "sidewalkInfo":{"isActive":true,"isPendingActivation":false,"isPendingDeactivation":false,"isReachable":false},
      "accessMap":[{"accountUuid":"00005001-0000-4000-8000-000000000003","role":"ADMIN","key":"0a0b"}],
      "invites":[{"uuid":"00005001-0000-4000-8000-000000000004","createdAt":4000,"updatedAt":5000,
      "email":"rowan@mail.example","name":{"firstName":"Rowan"},
      "access":{"role":"GUEST","recurring":{"weekdays":["MONDAY"],"startAt":480,"endAt":1020}}}],
      "users":[{"email":"mia@mail.example","phone":"+15550001","uuid":"00005001-0000-4000-8000-000000000003",
      "access":{"role":"ADMIN","startAt":6000}}],
      "adminQueue":[{"id":"q1","command":"0102"}],"publicKey":"04ff"}],
      "keypads":[{"lockUuid":"00005001-0000-4000-8000-000000000002","keypadUuid":"00005001-0000-4000-8000-000000000005",
      "serialNumber":"K1","bleAdvertisingName":"KP-1",
      "currentFirmwareInfo":{"buildConfig":"RELEASE","buildType":"CI","version":{"major":1,"minor":2,"patch":3,"build":4}},
      "targetVersionInfo":null,"publicKeyCompressed":"0203","serverPublicKeyId":1,"beaconMajorVersion":2,
      "beaconMinorVersion":3,"productId":"GEMINI","codes":[{"codeUuid":"00005001-0000-4000-8000-000000000006",
      "code":"2468","name":"Dog walker","schedule":{"type":"FIXED","fixed":{"startAt":7000,"endAt":8000}},
      "commandsState":{"commandsPendingAddition":true,"commandsPendingUpdate":false,"commandsPendingRemoval":false},
      "createdAt":9000,"updatedAt":9100}],"createdAt":9200,"updatedAt":9300}]}]}
      """;

  @Test
  public void storedLocationsReadAsTheClientsAndAreStoredBackUnchanged() {
    // Json.Default does not ignore unknown keys, so every key in the fixture must be a property of
    // the stored model or decoding throws.
    Locations stored = Json.Default.decodeFromString(Locations.Companion.serializer(), STORED);
    Locations2 client = LocationsToClientMapper.INSTANCE.invoke(stored);

    LockLocation home = client.locations.get(0);
    assertEquals(UUID.fromString("00005001-0000-4000-8000-000000000001"), home.id);
    // The client fields take their values by position, not by meaning: keys holds the devices and
    // ownerName the lock's advertised name.
    DeviceInfo lock = home.keys.get(0);
    assertEquals("LVL-5001", lock.ownerName);
    assertEquals(DeviceType.EXTENDED, lock.state);
    assertEquals(HardwareFamily.APOLLO, lock.family);
    // Minor 21 comes from the current versionInfo, not from the target version's 22.
    assertEquals(21, lock.firmware.version.minor);
    assertEquals(LockAction2.LOCK, lock.history.events.get(0).operation);
    assertEquals(UnlockMethod2.BLE, lock.history.events.get(0).source);
    // This role comes from the first invite's access, GUEST, not from the access map's ADMIN.
    assertEquals(ClientAccessEntry.ClientAccessKey.GUEST, lock.accessRecords.get(0).credentials.role);
    // This field holds the first user's email, and the location's users hold the keypads, with
    // label set to the advertising name.
    assertEquals("mia@mail.example", lock.registrations.get(0).serialNumber);
    assertEquals("KP-1", home.users.get(0).label);

    // The way back uses only the client model, so any stored field the client model does not carry
    // would be lost here.
    Locations back = new LocationsToDatabaseFunction(client).invoke();
    assertEquals(Json.Default.encodeToString(Locations.Companion.serializer(), stored),
        Json.Default.encodeToString(Locations.Companion.serializer(), back));
  }
}
