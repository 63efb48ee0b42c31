/*
 * Encodes a remove-admin-item request with kotlinx.serialization and checks the exact JSON, then
 * decodes an altered copy.
 */
package co.evmeto.network.server.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.UUID;
import kotlinx.serialization.json.Json;
import org.junit.Test;

/** The admin-queue result the SDK reports to the partner-lock cloud, through its own serializers. */
public class AdminQueueReportTest {
    private static final UUID DEVICE = UUID.fromString("0f8e2a8c-3b1d-4c5e-9a7f-112233445566");

    @Test
    public void reportCarriesOrdinalResultHexMessageAndFallsBackOnUnknownResult() {
        RemoveAdminQueueItemRequest request = new RemoveAdminQueueItemRequest(DEVICE, "item-7",
                RemoveAdminQueueItemRequest.ResultCode.ERROR, new byte[] {0x0a, (byte) 0xff});
        String json = Json.Default.encodeToString(RemoveAdminQueueItemRequest.Companion.serializer(), request);
        // ERROR is written as 1 and the firmware message bytes 0x0a and 0xff as the lowercase hex
        // "0aff". The accountAction field is present even though the constructor was not given it.
        assertEquals("{\"deviceid\":\"" + DEVICE + "\",\"adminitemID\":\"item-7\",\"result\":1,"
                + "\"messageFromFirmware\":\"0aff\",\"accountAction\":\"removeadminitem\"}", json);

        RemoveAdminQueueItemRequest back = Json.Default.decodeFromString(
                RemoveAdminQueueItemRequest.Companion.serializer(), json.replace("\"result\":1", "\"result\":9"));
        assertEquals(RemoveAdminQueueItemRequest.ResultCode.UNKNOWN, back.getResult());
        assertArrayEquals(new byte[] {0x0a, (byte) 0xff}, back.getMessageFromFirmware());
    }
}
