/*
 * Wraps a failed BLE request in an exception whose message names the request type and a failure
 * reason. The reason string comes from resolveReason, which maps a numeric code through
 * reasonNames and, for other codes, through GATT and then connection-error names. The same string
 * is kept in the public reason field.
 */
package co.evmeto.bluetooth;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import no.nordicsemi.android.ble.Request;
import no.nordicsemi.android.ble.RequestUtilKt;
import no.nordicsemi.android.ble.error.GattError;

public final class BluetoothRequestException extends Exception {
    /**
     * Names for the negative reason codes; a code found here skips both GATT name lookups.
     */
    public static final Map<Integer, String> reasonNames = MapsKt.mapOf(
            new Pair<>(-1, "REASON_DEVICE_DISCONNECTED"),
            new Pair<>(-2, "REASON_DEVICE_NOT_SUPPORTED"),
            new Pair<>(-3, "REASON_NULL_ATTRIBUTE"),
            new Pair<>(-4, "REASON_REQUEST_FAILED"),
            new Pair<>(-5, "REASON_TIMEOUT"),
            new Pair<>(-6, "REASON_VALIDATION"),
            new Pair<>(-7, "REASON_CANCELLED"),
            new Pair<>(-100, "REASON_BLUETOOTH_DISABLED")
    );


    /**
     * Holds the resolved reason name, or null when resolveReason produced none.
     */
    public final String reason;

    public static final co.evmeto.bluetooth.BluetoothRequestException.Companion Companion = new Companion();

    private static String describe(Request request, String reason) {
        return "Request " + RequestUtilKt.getTypeName(request) + " failed with " + reason + '.';
    }

    public BluetoothRequestException(Request request, int reason,String error, int errorFlag) {

        super(describe(request, resolveReason(reason, errorFlag)));
        this.reason = resolveReason(reason, errorFlag);
    }

    private static String resolveReason(int reason, int errorFlag) {
        String resolved = null;

        // A name is resolved only when bit value 4 of errorFlag is set; otherwise the result stays
        // null and the message reads "failed with null.".
        if ((errorFlag & 4) != 0) {
            String mapped = reasonNames.get(reason);
            if (mapped != null) {
                resolved = mapped;
            } else {
                // Try the primary name first, then the fallback name, else the raw number
                String name = GattError.parse(reason);
                // A name containing UNKNOWN is treated as not found, so the connection-error
                // lookup is tried next.
                String finalName = !name.contains("UNKNOWN") ? name : null;
                if (finalName == null) {
                    String legacy = GattError.parseConnectionError(reason);
                    finalName = !legacy.contains("UNKNOWN") ? legacy : null;
                }
                if (finalName != null) {
                    finalName = finalName.replace(' ', '_');
                }
                // Example: reason -5 gives REASON_TIMEOUT. A code such as 9999, with no table
                // entry and UNKNOWN from both lookups, gives "9999".
                resolved = finalName != null ? finalName : String.valueOf(reason);
            }
        }
        return resolved;
    }


    public static final class Companion {
    }
}
